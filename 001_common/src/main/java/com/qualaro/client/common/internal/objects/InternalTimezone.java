/*
 * Describes one timezone as an object that JAXB can write out as a timezone XML element, and holds
 * a long list of timezone identifiers as string constants plus a default. The constants are IANA
 * tz database names of the form Area/Location and are kept out of XML binding. Nothing in the
 * class checks a name against them. An instance is created either empty, for unmarshalling, or
 * with a name that goes to the inherited setName. Once the inherited database id is set, setURIs
 * builds a relative resource URI from it and stores it in the uri field, which getUri and setUri
 * read and replace.
 */
package com.qualaro.client.common.internal.objects;

import java.net.URI;

import javax.ws.rs.core.UriBuilder;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

import org.apache.log4j.Logger;

/**
 * Marshalling an instance on its own gives a root element named timezone instead of the default
 * name built from the class name. This class marks only the constants and the logger as transient
 * and gives uri a public getter and setter pair, so which members become child elements depends on
 * the JAXB access rules in force.
 */
@XmlRootElement(name = "timezone")
public class InternalTimezone extends InternalUForgeObject {

	/**
	 * Log4j logger keyed to this class. Like the constants it is static and flagged transient, so
	 * it never becomes part of a marshalled timezone.
	 */
	@XmlTransient
	private static final Logger logger = Logger.getLogger(InternalTimezone.class);

	@XmlTransient
    public static final String EUROPE_ANDORRA = "Europe/Andorra";
	@XmlTransient
    public static final String ASIA_DUBAI = "Asia/Dubai";
	@XmlTransient
    public static final String ASIA_KABUL = "Asia/Kabul";
	@XmlTransient
    public static final String AMERICA_ANTIGUA = "America/Antigua";
	@XmlTransient
    public static final String AMERICA_ANGUILLA = "America/Anguilla";
	@XmlTransient
    public static final String EUROPE_TIRANE = "Europe/Tirane";
	@XmlTransient
    public static final String ASIA_YEREVAN = "Asia/Yerevan";
	@XmlTransient
    public static final String AMERICA_CURACAO = "America/Curacao";
	@XmlTransient
    public static final String AFRICA_LUANDA = "Africa/Luanda";
	/**
	 * The Antarctica run holds eleven identifiers. The mixed case in names such as McMurdo and
	 * DumontDUrville is part of the identifier, while the constant names are upper-cased. A value
	 * therefore cannot be rebuilt from its constant name by changing case alone.
	 */
	@XmlTransient
    public static final String ANTARCTICA_MCMURDO = "Antarctica/McMurdo";
	@XmlTransient
    public static final String ANTARCTICA_SOUTH_POLE = "Antarctica/South_Pole";
	@XmlTransient
    public static final String ANTARCTICA_ROTHERA = "Antarctica/Rothera";
	@XmlTransient
    public static final String ANTARCTICA_PALMER = "Antarctica/Palmer";
	@XmlTransient
    public static final String ANTARCTICA_MAWSON = "Antarctica/Mawson";
	@XmlTransient
    public static final String ANTARCTICA_DAVIS = "Antarctica/Davis";
	@XmlTransient
    public static final String ANTARCTICA_CASEY = "Antarctica/Casey";
	@XmlTransient
    public static final String ANTARCTICA_VOSTOK = "Antarctica/Vostok";
	@XmlTransient
    public static final String ANTARCTICA_DUMONTDURVILLE = "Antarctica/DumontDUrville";
	@XmlTransient
    public static final String ANTARCTICA_SYOWA = "Antarctica/Syowa";
	@XmlTransient
    public static final String ANTARCTICA_MACQUARIE = "Antarctica/Macquarie";
	/**
	 * Argentina uses three-part identifiers of the form Area/Country/City. The constant names
	 * flatten both slashes into underscores, so AMERICA_ARGENTINA_SAN_JUAN does not show where the
	 * slashes fall. Only the string value tells the levels apart.
	 */
	@XmlTransient
    public static final String AMERICA_ARGENTINA_BUENOS_AIRES = "America/Argentina/Buenos_Aires";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_CORDOBA = "America/Argentina/Cordoba";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_SALTA = "America/Argentina/Salta";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_JUJUY = "America/Argentina/Jujuy";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_TUCUMAN = "America/Argentina/Tucuman";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_CATAMARCA = "America/Argentina/Catamarca";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_LA_RIOJA = "America/Argentina/La_Rioja";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_SAN_JUAN = "America/Argentina/San_Juan";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_MENDOZA = "America/Argentina/Mendoza";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_SAN_LUIS = "America/Argentina/San_Luis";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_RIO_GALLEGOS = "America/Argentina/Rio_Gallegos";
	@XmlTransient
    public static final String AMERICA_ARGENTINA_USHUAIA = "America/Argentina/Ushuaia";
	@XmlTransient
    public static final String PACIFIC_PAGO_PAGO = "Pacific/Pago_Pago";
	@XmlTransient
    public static final String EUROPE_VIENNA = "Europe/Vienna";
	/**
	 * Australia has twelve identifiers under its own Australia area prefix, from Lord_Howe to
	 * Eucla. Each one is a separate string, so two timezones named with different Australia
	 * entries never compare equal by name.
	 */
	@XmlTransient
    public static final String AUSTRALIA_LORD_HOWE = "Australia/Lord_Howe";
	@XmlTransient
    public static final String AUSTRALIA_HOBART = "Australia/Hobart";
	@XmlTransient
    public static final String AUSTRALIA_CURRIE = "Australia/Currie";
	@XmlTransient
    public static final String AUSTRALIA_MELBOURNE = "Australia/Melbourne";
	@XmlTransient
    public static final String AUSTRALIA_SYDNEY = "Australia/Sydney";
	@XmlTransient
    public static final String AUSTRALIA_BROKEN_HILL = "Australia/Broken_Hill";
	@XmlTransient
    public static final String AUSTRALIA_BRISBANE = "Australia/Brisbane";
	@XmlTransient
    public static final String AUSTRALIA_LINDEMAN = "Australia/Lindeman";
	@XmlTransient
    public static final String AUSTRALIA_ADELAIDE = "Australia/Adelaide";
	@XmlTransient
    public static final String AUSTRALIA_DARWIN = "Australia/Darwin";
	@XmlTransient
    public static final String AUSTRALIA_PERTH = "Australia/Perth";
	@XmlTransient
    public static final String AUSTRALIA_EUCLA = "Australia/Eucla";
	@XmlTransient
    public static final String AMERICA_ARUBA = "America/Aruba";
	@XmlTransient
    public static final String EUROPE_MARIEHAMN = "Europe/Mariehamn";
	@XmlTransient
    public static final String ASIA_BAKU = "Asia/Baku";
	@XmlTransient
    public static final String EUROPE_SARAJEVO = "Europe/Sarajevo";
	@XmlTransient
    public static final String AMERICA_BARBADOS = "America/Barbados";
	@XmlTransient
    public static final String ASIA_DHAKA = "Asia/Dhaka";
	@XmlTransient
    public static final String EUROPE_BRUSSELS = "Europe/Brussels";
	@XmlTransient
    public static final String AFRICA_OUAGADOUGOU = "Africa/Ouagadougou";
	@XmlTransient
    public static final String EUROPE_SOFIA = "Europe/Sofia";
	@XmlTransient
    public static final String ASIA_BAHRAIN = "Asia/Bahrain";
	@XmlTransient
    public static final String AFRICA_BUJUMBURA = "Africa/Bujumbura";
	/**
	 * The identifier keeps the hyphen of Porto-Novo, but the constant name turns it into an
	 * underscore. AFRICA_PORTO_NOVO maps to Africa/Porto-Novo, not Africa/Porto_Novo. Blanc-Sablon
	 * and Port-au-Prince further down follow the same pattern.
	 */
	@XmlTransient
    public static final String AFRICA_PORTO_NOVO = "Africa/Porto-Novo";
	@XmlTransient
    public static final String AMERICA_ST_BARTHELEMY = "America/St_Barthelemy";
	@XmlTransient
    public static final String ATLANTIC_BERMUDA = "Atlantic/Bermuda";
	@XmlTransient
    public static final String ASIA_BRUNEI = "Asia/Brunei";
	@XmlTransient
    public static final String AMERICA_LA_PAZ = "America/La_Paz";
	/**
	 * Brazil contributes sixteen America identifiers in a row, from Noronha to Rio_Branco. The
	 * America prefix names a continent, not a country, so sorting by prefix would scatter one
	 * country's zones among many others.
	 */
	@XmlTransient
    public static final String AMERICA_NORONHA = "America/Noronha";
	@XmlTransient
    public static final String AMERICA_BELEM = "America/Belem";
	@XmlTransient
    public static final String AMERICA_FORTALEZA = "America/Fortaleza";
	@XmlTransient
    public static final String AMERICA_RECIFE = "America/Recife";
	@XmlTransient
    public static final String AMERICA_ARAGUAINA = "America/Araguaina";
	@XmlTransient
    public static final String AMERICA_MACEIO = "America/Maceio";
	@XmlTransient
    public static final String AMERICA_BAHIA = "America/Bahia";
	@XmlTransient
    public static final String AMERICA_SAO_PAULO = "America/Sao_Paulo";
	@XmlTransient
    public static final String AMERICA_CAMPO_GRANDE = "America/Campo_Grande";
	@XmlTransient
    public static final String AMERICA_CUIABA = "America/Cuiaba";
	@XmlTransient
    public static final String AMERICA_SANTAREM = "America/Santarem";
	@XmlTransient
    public static final String AMERICA_PORTO_VELHO = "America/Porto_Velho";
	@XmlTransient
    public static final String AMERICA_BOA_VISTA = "America/Boa_Vista";
	@XmlTransient
    public static final String AMERICA_MANAUS = "America/Manaus";
	@XmlTransient
    public static final String AMERICA_EIRUNEPE = "America/Eirunepe";
	@XmlTransient
    public static final String AMERICA_RIO_BRANCO = "America/Rio_Branco";
	@XmlTransient
    public static final String AMERICA_NASSAU = "America/Nassau";
	@XmlTransient
    public static final String ASIA_THIMPHU = "Asia/Thimphu";
	@XmlTransient
    public static final String AFRICA_GABORONE = "Africa/Gaborone";
	@XmlTransient
    public static final String EUROPE_MINSK = "Europe/Minsk";
	@XmlTransient
    public static final String AMERICA_BELIZE = "America/Belize";
	/**
	 * Canada's twenty-seven identifiers run from St_Johns to Dawson. America/Dawson and
	 * America/Dawson_Creek are distinct identifiers, so a prefix match on America/Dawson would hit
	 * both.
	 */
	@XmlTransient
    public static final String AMERICA_ST_JOHNS = "America/St_Johns";
	@XmlTransient
    public static final String AMERICA_HALIFAX = "America/Halifax";
	@XmlTransient
    public static final String AMERICA_GLACE_BAY = "America/Glace_Bay";
	@XmlTransient
    public static final String AMERICA_MONCTON = "America/Moncton";
	@XmlTransient
    public static final String AMERICA_GOOSE_BAY = "America/Goose_Bay";
	@XmlTransient
    public static final String AMERICA_BLANC_SABLON = "America/Blanc-Sablon";
	@XmlTransient
    public static final String AMERICA_MONTREAL = "America/Montreal";
	@XmlTransient
    public static final String AMERICA_TORONTO = "America/Toronto";
	@XmlTransient
    public static final String AMERICA_NIPIGON = "America/Nipigon";
	@XmlTransient
    public static final String AMERICA_THUNDER_BAY = "America/Thunder_Bay";
	@XmlTransient
    public static final String AMERICA_IQALUIT = "America/Iqaluit";
	@XmlTransient
    public static final String AMERICA_PANGNIRTUNG = "America/Pangnirtung";
	@XmlTransient
    public static final String AMERICA_RESOLUTE = "America/Resolute";
	@XmlTransient
    public static final String AMERICA_ATIKOKAN = "America/Atikokan";
	@XmlTransient
    public static final String AMERICA_RANKIN_INLET = "America/Rankin_Inlet";
	@XmlTransient
    public static final String AMERICA_WINNIPEG = "America/Winnipeg";
	@XmlTransient
    public static final String AMERICA_RAINY_RIVER = "America/Rainy_River";
	@XmlTransient
    public static final String AMERICA_REGINA = "America/Regina";
	@XmlTransient
    public static final String AMERICA_SWIFT_CURRENT = "America/Swift_Current";
	@XmlTransient
    public static final String AMERICA_EDMONTON = "America/Edmonton";
	@XmlTransient
    public static final String AMERICA_CAMBRIDGE_BAY = "America/Cambridge_Bay";
	@XmlTransient
    public static final String AMERICA_YELLOWKNIFE = "America/Yellowknife";
	@XmlTransient
    public static final String AMERICA_INUVIK = "America/Inuvik";
	@XmlTransient
    public static final String AMERICA_DAWSON_CREEK = "America/Dawson_Creek";
	@XmlTransient
    public static final String AMERICA_VANCOUVER = "America/Vancouver";
	@XmlTransient
    public static final String AMERICA_WHITEHORSE = "America/Whitehorse";
	@XmlTransient
    public static final String AMERICA_DAWSON = "America/Dawson";
	/**
	 * The Indian area prefix names an ocean, not a country. Indian/Cocos and the other Indian
	 * entries are placed by their country codes among the continental zones, not gathered in one
	 * block.
	 */
	@XmlTransient
    public static final String INDIAN_COCOS = "Indian/Cocos";
	@XmlTransient
    public static final String AFRICA_KINSHASA = "Africa/Kinshasa";
	@XmlTransient
    public static final String AFRICA_LUBUMBASHI = "Africa/Lubumbashi";
	@XmlTransient
    public static final String AFRICA_BANGUI = "Africa/Bangui";
	@XmlTransient
    public static final String AFRICA_BRAZZAVILLE = "Africa/Brazzaville";
	@XmlTransient
    public static final String EUROPE_ZURICH = "Europe/Zurich";
	@XmlTransient
    public static final String AFRICA_ABIDJAN = "Africa/Abidjan";
	@XmlTransient
    public static final String PACIFIC_RAROTONGA = "Pacific/Rarotonga";
	@XmlTransient
    public static final String AMERICA_SANTIAGO = "America/Santiago";
	/**
	 * Chile has one identifier under America and another under Pacific, so a single country's
	 * zones can carry different area prefixes in this list.
	 */
	@XmlTransient
    public static final String PACIFIC_EASTER = "Pacific/Easter";
	@XmlTransient
    public static final String AFRICA_DOUALA = "Africa/Douala";
	@XmlTransient
    public static final String ASIA_SHANGHAI = "Asia/Shanghai";
	@XmlTransient
    public static final String ASIA_HARBIN = "Asia/Harbin";
	@XmlTransient
    public static final String ASIA_CHONGQING = "Asia/Chongqing";
	@XmlTransient
    public static final String ASIA_URUMQI = "Asia/Urumqi";
	@XmlTransient
    public static final String ASIA_KASHGAR = "Asia/Kashgar";
	@XmlTransient
    public static final String AMERICA_BOGOTA = "America/Bogota";
	@XmlTransient
    public static final String AMERICA_COSTA_RICA = "America/Costa_Rica";
	@XmlTransient
    public static final String AMERICA_HAVANA = "America/Havana";
	@XmlTransient
    public static final String ATLANTIC_CAPE_VERDE = "Atlantic/Cape_Verde";
	@XmlTransient
    public static final String INDIAN_CHRISTMAS = "Indian/Christmas";
	@XmlTransient
    public static final String ASIA_NICOSIA = "Asia/Nicosia";
	@XmlTransient
    public static final String EUROPE_PRAGUE = "Europe/Prague";
	@XmlTransient
    public static final String EUROPE_BERLIN = "Europe/Berlin";
	@XmlTransient
    public static final String AFRICA_DJIBOUTI = "Africa/Djibouti";
	@XmlTransient
    public static final String EUROPE_COPENHAGEN = "Europe/Copenhagen";
	@XmlTransient
    public static final String AMERICA_DOMINICA = "America/Dominica";
	@XmlTransient
    public static final String AMERICA_SANTO_DOMINGO = "America/Santo_Domingo";
	@XmlTransient
    public static final String AFRICA_ALGIERS = "Africa/Algiers";
	@XmlTransient
    public static final String AMERICA_GUAYAQUIL = "America/Guayaquil";
	@XmlTransient
    public static final String PACIFIC_GALAPAGOS = "Pacific/Galapagos";
	@XmlTransient
    public static final String EUROPE_TALLINN = "Europe/Tallinn";
	@XmlTransient
    public static final String AFRICA_CAIRO = "Africa/Cairo";
	@XmlTransient
    public static final String AFRICA_EL_AAIUN = "Africa/El_Aaiun";
	@XmlTransient
    public static final String AFRICA_ASMARA = "Africa/Asmara";
	/**
	 * Spain spans three area prefixes: Europe/Madrid, Africa/Ceuta and Atlantic/Canary. The area
	 * part of an identifier therefore says nothing reliable about which country it belongs to.
	 */
	@XmlTransient
    public static final String EUROPE_MADRID = "Europe/Madrid";
	@XmlTransient
    public static final String AFRICA_CEUTA = "Africa/Ceuta";
	@XmlTransient
    public static final String ATLANTIC_CANARY = "Atlantic/Canary";
	@XmlTransient
    public static final String AFRICA_ADDIS_ABABA = "Africa/Addis_Ababa";
	@XmlTransient
    public static final String EUROPE_HELSINKI = "Europe/Helsinki";
	@XmlTransient
    public static final String PACIFIC_FIJI = "Pacific/Fiji";
	@XmlTransient
    public static final String ATLANTIC_STANLEY = "Atlantic/Stanley";
	@XmlTransient
    public static final String PACIFIC_CHUUK = "Pacific/Chuuk";
	@XmlTransient
    public static final String PACIFIC_POHNPEI = "Pacific/Pohnpei";
	@XmlTransient
    public static final String PACIFIC_KOSRAE = "Pacific/Kosrae";
	@XmlTransient
    public static final String ATLANTIC_FAROE = "Atlantic/Faroe";
	@XmlTransient
    public static final String EUROPE_PARIS = "Europe/Paris";
	@XmlTransient
    public static final String AFRICA_LIBREVILLE = "Africa/Libreville";
	@XmlTransient
    public static final String EUROPE_LONDON = "Europe/London";
	@XmlTransient
    public static final String AMERICA_GRENADA = "America/Grenada";
	@XmlTransient
    public static final String ASIA_TBILISI = "Asia/Tbilisi";
	@XmlTransient
    public static final String AMERICA_CAYENNE = "America/Cayenne";
	@XmlTransient
    public static final String EUROPE_GUERNSEY = "Europe/Guernsey";
	@XmlTransient
    public static final String AFRICA_ACCRA = "Africa/Accra";
	@XmlTransient
    public static final String EUROPE_GIBRALTAR = "Europe/Gibraltar";
	/**
	 * The Greenland identifiers use the America prefix even though they follow Europe/Gibraltar.
	 * Their place comes from the country ordering, not from the area prefix.
	 */
	@XmlTransient
    public static final String AMERICA_GODTHAB = "America/Godthab";
	@XmlTransient
    public static final String AMERICA_DANMARKSHAVN = "America/Danmarkshavn";
	@XmlTransient
    public static final String AMERICA_SCORESBYSUND = "America/Scoresbysund";
	@XmlTransient
    public static final String AMERICA_THULE = "America/Thule";
	@XmlTransient
    public static final String AFRICA_BANJUL = "Africa/Banjul";
	@XmlTransient
    public static final String AFRICA_CONAKRY = "Africa/Conakry";
	@XmlTransient
    public static final String AMERICA_GUADELOUPE = "America/Guadeloupe";
	@XmlTransient
    public static final String AFRICA_MALABO = "Africa/Malabo";
	@XmlTransient
    public static final String EUROPE_ATHENS = "Europe/Athens";
	@XmlTransient
    public static final String ATLANTIC_SOUTH_GEORGIA = "Atlantic/South_Georgia";
	@XmlTransient
    public static final String AMERICA_GUATEMALA = "America/Guatemala";
	@XmlTransient
    public static final String PACIFIC_GUAM = "Pacific/Guam";
	@XmlTransient
    public static final String AFRICA_BISSAU = "Africa/Bissau";
	@XmlTransient
    public static final String AMERICA_GUYANA = "America/Guyana";
	@XmlTransient
    public static final String ASIA_HONG_KONG = "Asia/Hong_Kong";
	@XmlTransient
    public static final String AMERICA_TEGUCIGALPA = "America/Tegucigalpa";
	@XmlTransient
    public static final String EUROPE_ZAGREB = "Europe/Zagreb";
	@XmlTransient
    public static final String AMERICA_PORT_AU_PRINCE = "America/Port-au-Prince";
	@XmlTransient
    public static final String EUROPE_BUDAPEST = "Europe/Budapest";
	@XmlTransient
    public static final String ASIA_JAKARTA = "Asia/Jakarta";
	@XmlTransient
    public static final String ASIA_PONTIANAK = "Asia/Pontianak";
	@XmlTransient
    public static final String ASIA_MAKASSAR = "Asia/Makassar";
	@XmlTransient
    public static final String ASIA_JAYAPURA = "Asia/Jayapura";
	@XmlTransient
    public static final String EUROPE_DUBLIN = "Europe/Dublin";
	@XmlTransient
    public static final String ASIA_JERUSALEM = "Asia/Jerusalem";
	/**
	 * Lower-case words inside place names are part of the identifier. The value is
	 * Europe/Isle_of_Man, while the constant name upper-cases everything. Port_of_Spain and
	 * Dar_es_Salaam follow the same pattern, so copying a value from its constant name gives the
	 * wrong case.
	 */
	@XmlTransient
    public static final String EUROPE_ISLE_OF_MAN = "Europe/Isle_of_Man";
	@XmlTransient
    public static final String ASIA_KOLKATA = "Asia/Kolkata";
	@XmlTransient
    public static final String INDIAN_CHAGOS = "Indian/Chagos";
	@XmlTransient
    public static final String ASIA_BAGHDAD = "Asia/Baghdad";
	@XmlTransient
    public static final String ASIA_TEHRAN = "Asia/Tehran";
	@XmlTransient
    public static final String ATLANTIC_REYKJAVIK = "Atlantic/Reykjavik";
	@XmlTransient
    public static final String EUROPE_ROME = "Europe/Rome";
	@XmlTransient
    public static final String EUROPE_JERSEY = "Europe/Jersey";
	@XmlTransient
    public static final String AMERICA_JAMAICA = "America/Jamaica";
	@XmlTransient
    public static final String ASIA_AMMAN = "Asia/Amman";
	@XmlTransient
    public static final String ASIA_TOKYO = "Asia/Tokyo";
	@XmlTransient
    public static final String AFRICA_NAIROBI = "Africa/Nairobi";
	@XmlTransient
    public static final String ASIA_BISHKEK = "Asia/Bishkek";
	@XmlTransient
    public static final String ASIA_PHNOM_PENH = "Asia/Phnom_Penh";
	@XmlTransient
    public static final String PACIFIC_TARAWA = "Pacific/Tarawa";
	@XmlTransient
    public static final String PACIFIC_ENDERBURY = "Pacific/Enderbury";
	@XmlTransient
    public static final String PACIFIC_KIRITIMATI = "Pacific/Kiritimati";
	@XmlTransient
    public static final String INDIAN_COMORO = "Indian/Comoro";
	@XmlTransient
    public static final String AMERICA_ST_KITTS = "America/St_Kitts";
	@XmlTransient
    public static final String ASIA_PYONGYANG = "Asia/Pyongyang";
	@XmlTransient
    public static final String ASIA_SEOUL = "Asia/Seoul";
	@XmlTransient
    public static final String ASIA_KUWAIT = "Asia/Kuwait";
	@XmlTransient
    public static final String AMERICA_CAYMAN = "America/Cayman";
	/**
	 * Kazakhstan has five Asia identifiers, from Almaty to Oral. They are separate strings with no
	 * shared prefix beyond Asia/, so nothing in a value marks them as one country.
	 */
	@XmlTransient
    public static final String ASIA_ALMATY = "Asia/Almaty";
	@XmlTransient
    public static final String ASIA_QYZYLORDA = "Asia/Qyzylorda";
	@XmlTransient
    public static final String ASIA_AQTOBE = "Asia/Aqtobe";
	@XmlTransient
    public static final String ASIA_AQTAU = "Asia/Aqtau";
	@XmlTransient
    public static final String ASIA_ORAL = "Asia/Oral";
	@XmlTransient
    public static final String ASIA_VIENTIANE = "Asia/Vientiane";
	@XmlTransient
    public static final String ASIA_BEIRUT = "Asia/Beirut";
	@XmlTransient
    public static final String AMERICA_ST_LUCIA = "America/St_Lucia";
	@XmlTransient
    public static final String EUROPE_VADUZ = "Europe/Vaduz";
	@XmlTransient
    public static final String ASIA_COLOMBO = "Asia/Colombo";
	@XmlTransient
    public static final String AFRICA_MONROVIA = "Africa/Monrovia";
	@XmlTransient
    public static final String AFRICA_MASERU = "Africa/Maseru";
	@XmlTransient
    public static final String EUROPE_VILNIUS = "Europe/Vilnius";
	@XmlTransient
    public static final String EUROPE_LUXEMBOURG = "Europe/Luxembourg";
	@XmlTransient
    public static final String EUROPE_RIGA = "Europe/Riga";
	@XmlTransient
    public static final String AFRICA_TRIPOLI = "Africa/Tripoli";
	@XmlTransient
    public static final String AFRICA_CASABLANCA = "Africa/Casablanca";
	@XmlTransient
    public static final String EUROPE_MONACO = "Europe/Monaco";
	@XmlTransient
    public static final String EUROPE_CHISINAU = "Europe/Chisinau";
	@XmlTransient
    public static final String EUROPE_PODGORICA = "Europe/Podgorica";
	@XmlTransient
    public static final String AMERICA_MARIGOT = "America/Marigot";
	@XmlTransient
    public static final String INDIAN_ANTANANARIVO = "Indian/Antananarivo";
	@XmlTransient
    public static final String PACIFIC_MAJURO = "Pacific/Majuro";
	@XmlTransient
    public static final String PACIFIC_KWAJALEIN = "Pacific/Kwajalein";
	@XmlTransient
    public static final String EUROPE_SKOPJE = "Europe/Skopje";
	@XmlTransient
    public static final String AFRICA_BAMAKO = "Africa/Bamako";
	@XmlTransient
    public static final String ASIA_RANGOON = "Asia/Rangoon";
	@XmlTransient
    public static final String ASIA_ULAANBAATAR = "Asia/Ulaanbaatar";
	@XmlTransient
    public static final String ASIA_HOVD = "Asia/Hovd";
	@XmlTransient
    public static final String ASIA_CHOIBALSAN = "Asia/Choibalsan";
	@XmlTransient
    public static final String ASIA_MACAU = "Asia/Macau";
	@XmlTransient
    public static final String PACIFIC_SAIPAN = "Pacific/Saipan";
	@XmlTransient
    public static final String AMERICA_MARTINIQUE = "America/Martinique";
	@XmlTransient
    public static final String AFRICA_NOUAKCHOTT = "Africa/Nouakchott";
	@XmlTransient
    public static final String AMERICA_MONTSERRAT = "America/Montserrat";
	@XmlTransient
    public static final String EUROPE_MALTA = "Europe/Malta";
	@XmlTransient
    public static final String INDIAN_MAURITIUS = "Indian/Mauritius";
	@XmlTransient
    public static final String INDIAN_MALDIVES = "Indian/Maldives";
	@XmlTransient
    public static final String AFRICA_BLANTYRE = "Africa/Blantyre";
	/**
	 * Mexico has twelve America identifiers. America/Bahia_Banderas is unrelated to America/Bahia
	 * in the Brazil run, so a prefix or substring match on Bahia would confuse the two.
	 */
	@XmlTransient
    public static final String AMERICA_MEXICO_CITY = "America/Mexico_City";
	@XmlTransient
    public static final String AMERICA_CANCUN = "America/Cancun";
	@XmlTransient
    public static final String AMERICA_MERIDA = "America/Merida";
	@XmlTransient
    public static final String AMERICA_MONTERREY = "America/Monterrey";
	@XmlTransient
    public static final String AMERICA_MATAMOROS = "America/Matamoros";
	@XmlTransient
    public static final String AMERICA_MAZATLAN = "America/Mazatlan";
	@XmlTransient
    public static final String AMERICA_CHIHUAHUA = "America/Chihuahua";
	@XmlTransient
    public static final String AMERICA_OJINAGA = "America/Ojinaga";
	@XmlTransient
    public static final String AMERICA_HERMOSILLO = "America/Hermosillo";
	@XmlTransient
    public static final String AMERICA_TIJUANA = "America/Tijuana";
	@XmlTransient
    public static final String AMERICA_SANTA_ISABEL = "America/Santa_Isabel";
	@XmlTransient
    public static final String AMERICA_BAHIA_BANDERAS = "America/Bahia_Banderas";
	@XmlTransient
    public static final String ASIA_KUALA_LUMPUR = "Asia/Kuala_Lumpur";
	@XmlTransient
    public static final String ASIA_KUCHING = "Asia/Kuching";
	@XmlTransient
    public static final String AFRICA_MAPUTO = "Africa/Maputo";
	@XmlTransient
    public static final String AFRICA_WINDHOEK = "Africa/Windhoek";
	@XmlTransient
    public static final String PACIFIC_NOUMEA = "Pacific/Noumea";
	@XmlTransient
    public static final String AFRICA_NIAMEY = "Africa/Niamey";
	@XmlTransient
    public static final String PACIFIC_NORFOLK = "Pacific/Norfolk";
	@XmlTransient
    public static final String AFRICA_LAGOS = "Africa/Lagos";
	@XmlTransient
    public static final String AMERICA_MANAGUA = "America/Managua";
	@XmlTransient
    public static final String EUROPE_AMSTERDAM = "Europe/Amsterdam";
	@XmlTransient
    public static final String EUROPE_OSLO = "Europe/Oslo";
	@XmlTransient
    public static final String ASIA_KATHMANDU = "Asia/Kathmandu";
	@XmlTransient
    public static final String PACIFIC_NAURU = "Pacific/Nauru";
	@XmlTransient
    public static final String PACIFIC_NIUE = "Pacific/Niue";
	@XmlTransient
    public static final String PACIFIC_AUCKLAND = "Pacific/Auckland";
	@XmlTransient
    public static final String PACIFIC_CHATHAM = "Pacific/Chatham";
	@XmlTransient
    public static final String ASIA_MUSCAT = "Asia/Muscat";
	@XmlTransient
    public static final String AMERICA_PANAMA = "America/Panama";
	@XmlTransient
    public static final String AMERICA_LIMA = "America/Lima";
	@XmlTransient
    public static final String PACIFIC_TAHITI = "Pacific/Tahiti";
	@XmlTransient
    public static final String PACIFIC_MARQUESAS = "Pacific/Marquesas";
	@XmlTransient
    public static final String PACIFIC_GAMBIER = "Pacific/Gambier";
	@XmlTransient
    public static final String PACIFIC_PORT_MORESBY = "Pacific/Port_Moresby";
	@XmlTransient
    public static final String ASIA_MANILA = "Asia/Manila";
	@XmlTransient
    public static final String ASIA_KARACHI = "Asia/Karachi";
	@XmlTransient
    public static final String EUROPE_WARSAW = "Europe/Warsaw";
	@XmlTransient
    public static final String AMERICA_MIQUELON = "America/Miquelon";
	@XmlTransient
    public static final String PACIFIC_PITCAIRN = "Pacific/Pitcairn";
	@XmlTransient
    public static final String AMERICA_PUERTO_RICO = "America/Puerto_Rico";
	@XmlTransient
    public static final String ASIA_GAZA = "Asia/Gaza";
	@XmlTransient
    public static final String EUROPE_LISBON = "Europe/Lisbon";
	@XmlTransient
    public static final String ATLANTIC_MADEIRA = "Atlantic/Madeira";
	@XmlTransient
    public static final String ATLANTIC_AZORES = "Atlantic/Azores";
	@XmlTransient
    public static final String PACIFIC_PALAU = "Pacific/Palau";
	@XmlTransient
    public static final String AMERICA_ASUNCION = "America/Asuncion";
	@XmlTransient
    public static final String ASIA_QATAR = "Asia/Qatar";
	@XmlTransient
    public static final String INDIAN_REUNION = "Indian/Reunion";
	@XmlTransient
    public static final String EUROPE_BUCHAREST = "Europe/Bucharest";
	@XmlTransient
    public static final String EUROPE_BELGRADE = "Europe/Belgrade";
	/**
	 * Russia's sixteen identifiers start under Europe with Kaliningrad and switch to Asia at
	 * Yekaterinburg. The area prefix cannot be used to collect all zones of one country.
	 */
	@XmlTransient
    public static final String EUROPE_KALININGRAD = "Europe/Kaliningrad";
	@XmlTransient
    public static final String EUROPE_MOSCOW = "Europe/Moscow";
	@XmlTransient
    public static final String EUROPE_VOLGOGRAD = "Europe/Volgograd";
	@XmlTransient
    public static final String EUROPE_SAMARA = "Europe/Samara";
	@XmlTransient
    public static final String ASIA_YEKATERINBURG = "Asia/Yekaterinburg";
	@XmlTransient
    public static final String ASIA_OMSK = "Asia/Omsk";
	@XmlTransient
    public static final String ASIA_NOVOSIBIRSK = "Asia/Novosibirsk";
	@XmlTransient
    public static final String ASIA_NOVOKUZNETSK = "Asia/Novokuznetsk";
	@XmlTransient
    public static final String ASIA_KRASNOYARSK = "Asia/Krasnoyarsk";
	@XmlTransient
    public static final String ASIA_IRKUTSK = "Asia/Irkutsk";
	@XmlTransient
    public static final String ASIA_YAKUTSK = "Asia/Yakutsk";
	@XmlTransient
    public static final String ASIA_VLADIVOSTOK = "Asia/Vladivostok";
	@XmlTransient
    public static final String ASIA_SAKHALIN = "Asia/Sakhalin";
	@XmlTransient
    public static final String ASIA_MAGADAN = "Asia/Magadan";
	@XmlTransient
    public static final String ASIA_KAMCHATKA = "Asia/Kamchatka";
	@XmlTransient
    public static final String ASIA_ANADYR = "Asia/Anadyr";
	@XmlTransient
    public static final String AFRICA_KIGALI = "Africa/Kigali";
	@XmlTransient
    public static final String ASIA_RIYADH = "Asia/Riyadh";
	@XmlTransient
    public static final String PACIFIC_GUADALCANAL = "Pacific/Guadalcanal";
	@XmlTransient
    public static final String INDIAN_MAHE = "Indian/Mahe";
	@XmlTransient
    public static final String AFRICA_KHARTOUM = "Africa/Khartoum";
	@XmlTransient
    public static final String EUROPE_STOCKHOLM = "Europe/Stockholm";
	@XmlTransient
    public static final String ASIA_SINGAPORE = "Asia/Singapore";
	@XmlTransient
    public static final String ATLANTIC_ST_HELENA = "Atlantic/St_Helena";
	@XmlTransient
    public static final String EUROPE_LJUBLJANA = "Europe/Ljubljana";
	/**
	 * Arctic/Longyearbyen is the only identifier here with the Arctic area prefix. Any set of area
	 * prefixes built from these values needs Arctic for this single entry.
	 */
	@XmlTransient
    public static final String ARCTIC_LONGYEARBYEN = "Arctic/Longyearbyen";
	@XmlTransient
    public static final String EUROPE_BRATISLAVA = "Europe/Bratislava";
	@XmlTransient
    public static final String AFRICA_FREETOWN = "Africa/Freetown";
	@XmlTransient
    public static final String EUROPE_SAN_MARINO = "Europe/San_Marino";
	@XmlTransient
    public static final String AFRICA_DAKAR = "Africa/Dakar";
	@XmlTransient
    public static final String AFRICA_MOGADISHU = "Africa/Mogadishu";
	@XmlTransient
    public static final String AMERICA_PARAMARIBO = "America/Paramaribo";
	@XmlTransient
    public static final String AFRICA_SAO_TOME = "Africa/Sao_Tome";
	@XmlTransient
    public static final String AMERICA_EL_SALVADOR = "America/El_Salvador";
	@XmlTransient
    public static final String ASIA_DAMASCUS = "Asia/Damascus";
	@XmlTransient
    public static final String AFRICA_MBABANE = "Africa/Mbabane";
	@XmlTransient
    public static final String AMERICA_GRAND_TURK = "America/Grand_Turk";
	@XmlTransient
    public static final String AFRICA_NDJAMENA = "Africa/Ndjamena";
	@XmlTransient
    public static final String INDIAN_KERGUELEN = "Indian/Kerguelen";
	@XmlTransient
    public static final String AFRICA_LOME = "Africa/Lome";
	@XmlTransient
    public static final String ASIA_BANGKOK = "Asia/Bangkok";
	@XmlTransient
    public static final String ASIA_DUSHANBE = "Asia/Dushanbe";
	@XmlTransient
    public static final String PACIFIC_FAKAOFO = "Pacific/Fakaofo";
	@XmlTransient
    public static final String ASIA_DILI = "Asia/Dili";
	@XmlTransient
    public static final String ASIA_ASHGABAT = "Asia/Ashgabat";
	@XmlTransient
    public static final String AFRICA_TUNIS = "Africa/Tunis";
	@XmlTransient
    public static final String PACIFIC_TONGATAPU = "Pacific/Tongatapu";
	@XmlTransient
    public static final String EUROPE_ISTANBUL = "Europe/Istanbul";
	@XmlTransient
    public static final String AMERICA_PORT_OF_SPAIN = "America/Port_of_Spain";
	@XmlTransient
    public static final String PACIFIC_FUNAFUTI = "Pacific/Funafuti";
	@XmlTransient
    public static final String ASIA_TAIPEI = "Asia/Taipei";
	@XmlTransient
    public static final String AFRICA_DAR_ES_SALAAM = "Africa/Dar_es_Salaam";
	@XmlTransient
    public static final String EUROPE_KIEV = "Europe/Kiev";
	@XmlTransient
    public static final String EUROPE_UZHGOROD = "Europe/Uzhgorod";
	@XmlTransient
    public static final String EUROPE_ZAPOROZHYE = "Europe/Zaporozhye";
	@XmlTransient
    public static final String EUROPE_SIMFEROPOL = "Europe/Simferopol";
	@XmlTransient
    public static final String AFRICA_KAMPALA = "Africa/Kampala";
	@XmlTransient
    public static final String PACIFIC_JOHNSTON = "Pacific/Johnston";
	@XmlTransient
    public static final String PACIFIC_MIDWAY = "Pacific/Midway";
	@XmlTransient
    public static final String PACIFIC_WAKE = "Pacific/Wake";
	/**
	 * The United States run spans twenty-eight identifiers, from America/New_York to
	 * Pacific/Honolulu. It mixes two-part and three-part names and ends under a different area
	 * prefix.
	 */
	@XmlTransient
    public static final String AMERICA_NEW_YORK = "America/New_York";
	@XmlTransient
    public static final String AMERICA_DETROIT = "America/Detroit";
	/**
	 * Kentucky, Indiana and North Dakota locations use three-part identifiers. In the constant
	 * names a state name and a city name both turn into underscore-joined words with no visible
	 * boundary between them.
	 */
	@XmlTransient
    public static final String AMERICA_KENTUCKY_LOUISVILLE = "America/Kentucky/Louisville";
	@XmlTransient
    public static final String AMERICA_KENTUCKY_MONTICELLO = "America/Kentucky/Monticello";
	@XmlTransient
    public static final String AMERICA_INDIANA_INDIANAPOLIS = "America/Indiana/Indianapolis";
	@XmlTransient
    public static final String AMERICA_INDIANA_VINCENNES = "America/Indiana/Vincennes";
	@XmlTransient
    public static final String AMERICA_INDIANA_WINAMAC = "America/Indiana/Winamac";
	@XmlTransient
    public static final String AMERICA_INDIANA_MARENGO = "America/Indiana/Marengo";
	@XmlTransient
    public static final String AMERICA_INDIANA_PETERSBURG = "America/Indiana/Petersburg";
	@XmlTransient
    public static final String AMERICA_INDIANA_VEVAY = "America/Indiana/Vevay";
	/**
	 * America/Chicago sits between the Indiana entries rather than after them. The Indiana
	 * identifiers are therefore not contiguous, and anyone scanning for them must look on both
	 * sides.
	 */
	@XmlTransient
    public static final String AMERICA_CHICAGO = "America/Chicago";
	@XmlTransient
    public static final String AMERICA_INDIANA_TELL_CITY = "America/Indiana/Tell_City";
	@XmlTransient
    public static final String AMERICA_INDIANA_KNOX = "America/Indiana/Knox";
	@XmlTransient
    public static final String AMERICA_MENOMINEE = "America/Menominee";
	/**
	 * AMERICA_NORTH_DAKOTA_NEW_SALEM holds America/North_Dakota/New_Salem. Both the region and the
	 * city contain their own underscore, and only the value shows which underscores were slashes.
	 */
	@XmlTransient
    public static final String AMERICA_NORTH_DAKOTA_CENTER = "America/North_Dakota/Center";
	@XmlTransient
    public static final String AMERICA_NORTH_DAKOTA_NEW_SALEM = "America/North_Dakota/New_Salem";
	@XmlTransient
    public static final String AMERICA_NORTH_DAKOTA_BEULAH = "America/North_Dakota/Beulah";
	@XmlTransient
    public static final String AMERICA_DENVER = "America/Denver";
	@XmlTransient
    public static final String AMERICA_BOISE = "America/Boise";
	@XmlTransient
    public static final String AMERICA_SHIPROCK = "America/Shiprock";
	@XmlTransient
    public static final String AMERICA_PHOENIX = "America/Phoenix";
	@XmlTransient
    public static final String AMERICA_LOS_ANGELES = "America/Los_Angeles";
	@XmlTransient
    public static final String AMERICA_ANCHORAGE = "America/Anchorage";
	@XmlTransient
    public static final String AMERICA_JUNEAU = "America/Juneau";
	@XmlTransient
    public static final String AMERICA_YAKUTAT = "America/Yakutat";
	@XmlTransient
    public static final String AMERICA_NOME = "America/Nome";
	@XmlTransient
    public static final String AMERICA_ADAK = "America/Adak";
	@XmlTransient
    public static final String PACIFIC_HONOLULU = "Pacific/Honolulu";
	@XmlTransient
    public static final String AMERICA_MONTEVIDEO = "America/Montevideo";
	@XmlTransient
    public static final String ASIA_SAMARKAND = "Asia/Samarkand";
	@XmlTransient
    public static final String ASIA_TASHKENT = "Asia/Tashkent";
	@XmlTransient
    public static final String EUROPE_VATICAN = "Europe/Vatican";
	@XmlTransient
    public static final String AMERICA_ST_VINCENT = "America/St_Vincent";
	@XmlTransient
    public static final String AMERICA_CARACAS = "America/Caracas";
	@XmlTransient
    public static final String AMERICA_TORTOLA = "America/Tortola";
	@XmlTransient
    public static final String AMERICA_ST_THOMAS = "America/St_Thomas";
	@XmlTransient
    public static final String ASIA_HO_CHI_MINH = "Asia/Ho_Chi_Minh";
	@XmlTransient
    public static final String PACIFIC_EFATE = "Pacific/Efate";
	@XmlTransient
    public static final String PACIFIC_WALLIS = "Pacific/Wallis";
	@XmlTransient
    public static final String PACIFIC_APIA = "Pacific/Apia";
	@XmlTransient
    public static final String ASIA_ADEN = "Asia/Aden";
	@XmlTransient
    public static final String INDIAN_MAYOTTE = "Indian/Mayotte";
	@XmlTransient
    public static final String AFRICA_JOHANNESBURG = "Africa/Johannesburg";
	@XmlTransient
    public static final String AFRICA_LUSAKA = "Africa/Lusaka";
	@XmlTransient
    public static final String AFRICA_HARARE = "Africa/Harare";
	/**
	 * The default is the same string as EUROPE_LONDON, so equals and even == hold between them.
	 * Both are compile-time constants, so javac copies the value into every class that uses them.
	 * A change here reaches those classes only after they are recompiled. Neither constructor in
	 * this class refers to the default.
	 */
	@XmlTransient
	public static final String DEFAULT_TIMEZONE = EUROPE_LONDON;

	/**
	 * Resource address of this timezone. It stays null on a new instance until setURIs or setUri
	 * runs, and each such call replaces it completely.
	 */
	private URI uri;

	/**
	 * No-argument constructor, which JAXB needs to create instances while unmarshalling a timezone
	 * element. It runs only the superclass constructor.
	 */
	public InternalTimezone() {
		super();
	}

	/**
	 * Constructor for a timezone with a given name
	 *
	 * @param name
	 *            the name of the timezone
	 */
	public InternalTimezone(String name) {
		// Running the no-argument constructor first means any setup done by it and by the
		// superclass is complete before the name is applied.
		this();
		// The name is passed on exactly as given. It is not checked against the identifier
		// constants above, so null, an empty string or a misspelled zone all reach the inherited
		// setter unchanged.
		setName(name);
	}

	public URI getUri() {
		// Returns the stored reference, which is null if neither setter nor setURIs has run yet.
		// java.net.URI is immutable, so a caller cannot alter this object's address through the
		// returned value.
		return uri;
	}

	public void setUri(URI uri) {
		// Stores the address with no check that it matches the form setURIs builds. A later
		// setURIs call overwrites whatever was set here, and setting a value here does not change
		// the database id.
		this.uri = uri;
	}

	/**
	 * Setting the URI of a timezone
	 */
	public void setURIs() {

		// /timezone
		URI fmtUri = UriBuilder.fromPath("timezone").build();
		// /timezone/{dbId}
		URI luri = UriBuilder.fromUri(fmtUri).path(Long.toString(getDbId())).build();
		// UriBuilder.fromPath("timezone") yields the relative URI timezone. fromUri starts a
		// separate builder, so fmtUri itself stays unchanged. path then appends the id as a new
		// segment with a separating slash, so a database id of 42 gives timezone/42, with no
		// leading slash and no host. The id is read at the moment of the call, so this must run
		// after the id has been assigned. Nothing in this class rebuilds the URI when the id
		// changes.
		setUri(luri);
	}

	/**
	 * Does nothing for timezones.
	 */
	public void generateUris() {
	}

}
