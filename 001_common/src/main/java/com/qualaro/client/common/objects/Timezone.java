/*
 * Carries a time zone identifier and an optional URI for the client API, and converts both to and
 * from the InternalTimezone form. The many constants are ready-made identifier strings in the
 * slash-separated "Area/Location" form, meant to be passed to the name constructor or to setName.
 * toApi builds a Timezone from an internal object and is the only path that fills in the URI.
 * fromApi builds the reverse, and toString formats through that same conversion. Names are stored
 * exactly as given, with no check against the constants.
 */
package com.qualaro.client.common.objects;

import com.qualaro.client.common.internal.objects.InternalGenericsUtils;
import com.qualaro.client.common.internal.objects.InternalTimezone;

import java.net.URI;

import org.apache.log4j.Logger;

/**
 * Timezone IDs
 */
public class Timezone implements UForgeClientObject
{

   private static final Logger logger = Logger.getLogger(Timezone.class);

   /**
    * Each constant is a plain String literal, not a Timezone instance. To get an object, wrap it,
    * as in new Timezone(Timezone.EUROPE_ANDORRA), which stores "Europe/Andorra" as the name. The
    * constants do not depend on one another, so adding, removing or reordering one changes no
    * other value.
    */
   public static final String EUROPE_ANDORRA = "Europe/Andorra";
   public static final String ASIA_DUBAI = "Asia/Dubai";
   public static final String ASIA_KABUL = "Asia/Kabul";
   public static final String AMERICA_ANTIGUA = "America/Antigua";
   public static final String AMERICA_ANGUILLA = "America/Anguilla";
   public static final String EUROPE_TIRANE = "Europe/Tirane";
   public static final String ASIA_YEREVAN = "Asia/Yerevan";
   public static final String AMERICA_CURACAO = "America/Curacao";
   public static final String AFRICA_LUANDA = "Africa/Luanda";
   /**
    * The Antarctica block shows that a value's case does not always match a simple reading of its
    * constant name. The value "Antarctica/McMurdo" keeps its inner capital M, while the constant
    * name is all upper case.
    */
   public static final String ANTARCTICA_MCMURDO = "Antarctica/McMurdo";
   public static final String ANTARCTICA_SOUTH_POLE = "Antarctica/South_Pole";
   public static final String ANTARCTICA_ROTHERA = "Antarctica/Rothera";
   public static final String ANTARCTICA_PALMER = "Antarctica/Palmer";
   public static final String ANTARCTICA_MAWSON = "Antarctica/Mawson";
   public static final String ANTARCTICA_DAVIS = "Antarctica/Davis";
   public static final String ANTARCTICA_CASEY = "Antarctica/Casey";
   public static final String ANTARCTICA_VOSTOK = "Antarctica/Vostok";
   /**
    * The value is "Antarctica/DumontDUrville" with an inner capital U. Case-folding the constant
    * name gives "DUMONTDURVILLE", so the value can only be read from the literal, never rebuilt
    * from the name.
    */
   public static final String ANTARCTICA_DUMONTDURVILLE = "Antarctica/DumontDUrville";
   public static final String ANTARCTICA_SYOWA = "Antarctica/Syowa";
   public static final String ANTARCTICA_MACQUARIE = "Antarctica/Macquarie";
   /**
    * Three-segment values such as "America/Argentina/Buenos_Aires" turn every slash and every
    * underscore into an underscore in the constant name. For that reason the name
    * AMERICA_ARGENTINA_BUENOS_AIRES cannot be mapped back to its value mechanically; use the
    * literal itself.
    */
   public static final String AMERICA_ARGENTINA_BUENOS_AIRES = "America/Argentina/Buenos_Aires";
   public static final String AMERICA_ARGENTINA_CORDOBA = "America/Argentina/Cordoba";
   public static final String AMERICA_ARGENTINA_SALTA = "America/Argentina/Salta";
   public static final String AMERICA_ARGENTINA_JUJUY = "America/Argentina/Jujuy";
   public static final String AMERICA_ARGENTINA_TUCUMAN = "America/Argentina/Tucuman";
   public static final String AMERICA_ARGENTINA_CATAMARCA = "America/Argentina/Catamarca";
   public static final String AMERICA_ARGENTINA_LA_RIOJA = "America/Argentina/La_Rioja";
   public static final String AMERICA_ARGENTINA_SAN_JUAN = "America/Argentina/San_Juan";
   public static final String AMERICA_ARGENTINA_MENDOZA = "America/Argentina/Mendoza";
   public static final String AMERICA_ARGENTINA_SAN_LUIS = "America/Argentina/San_Luis";
   public static final String AMERICA_ARGENTINA_RIO_GALLEGOS = "America/Argentina/Rio_Gallegos";
   public static final String AMERICA_ARGENTINA_USHUAIA = "America/Argentina/Ushuaia";
   /**
    * Multi-word places keep underscores inside the value, so "Pacific/Pago_Pago" is the stored
    * string, never a form with spaces.
    */
   public static final String PACIFIC_PAGO_PAGO = "Pacific/Pago_Pago";
   public static final String EUROPE_VIENNA = "Europe/Vienna";
   /**
    * The Australia group is a run of separate literals under one "Australia/" prefix. Callers that
    * match on a prefix, for example startsWith("Australia/"), would see all of them because each
    * value begins with that text.
    */
   public static final String AUSTRALIA_LORD_HOWE = "Australia/Lord_Howe";
   public static final String AUSTRALIA_HOBART = "Australia/Hobart";
   public static final String AUSTRALIA_CURRIE = "Australia/Currie";
   public static final String AUSTRALIA_MELBOURNE = "Australia/Melbourne";
   public static final String AUSTRALIA_SYDNEY = "Australia/Sydney";
   public static final String AUSTRALIA_BROKEN_HILL = "Australia/Broken_Hill";
   public static final String AUSTRALIA_BRISBANE = "Australia/Brisbane";
   public static final String AUSTRALIA_LINDEMAN = "Australia/Lindeman";
   public static final String AUSTRALIA_ADELAIDE = "Australia/Adelaide";
   public static final String AUSTRALIA_DARWIN = "Australia/Darwin";
   public static final String AUSTRALIA_PERTH = "Australia/Perth";
   public static final String AUSTRALIA_EUCLA = "Australia/Eucla";
   public static final String AMERICA_ARUBA = "America/Aruba";
   public static final String EUROPE_MARIEHAMN = "Europe/Mariehamn";
   public static final String ASIA_BAKU = "Asia/Baku";
   public static final String EUROPE_SARAJEVO = "Europe/Sarajevo";
   public static final String AMERICA_BARBADOS = "America/Barbados";
   public static final String ASIA_DHAKA = "Asia/Dhaka";
   public static final String EUROPE_BRUSSELS = "Europe/Brussels";
   public static final String AFRICA_OUAGADOUGOU = "Africa/Ouagadougou";
   public static final String EUROPE_SOFIA = "Europe/Sofia";
   public static final String ASIA_BAHRAIN = "Asia/Bahrain";
   public static final String AFRICA_BUJUMBURA = "Africa/Bujumbura";
   /**
    * A hyphen in the value ("Africa/Porto-Novo") becomes an underscore in the constant name
    * (AFRICA_PORTO_NOVO). The stored string keeps the hyphen, and comparisons against the value
    * must use it.
    */
   public static final String AFRICA_PORTO_NOVO = "Africa/Porto-Novo";
   public static final String AMERICA_ST_BARTHELEMY = "America/St_Barthelemy";
   /**
    * Atlantic, Indian, Pacific and Arctic values follow the same two-segment "Area/Location" form
    * as the continental ones; nothing here treats any area differently.
    */
   public static final String ATLANTIC_BERMUDA = "Atlantic/Bermuda";
   public static final String ASIA_BRUNEI = "Asia/Brunei";
   public static final String AMERICA_LA_PAZ = "America/La_Paz";
   public static final String AMERICA_NORONHA = "America/Noronha";
   public static final String AMERICA_FORTALEZA = "America/Fortaleza";
   public static final String AMERICA_RECIFE = "America/Recife";
   public static final String AMERICA_ARAGUAINA = "America/Araguaina";
   public static final String AMERICA_MACEIO = "America/Maceio";
   public static final String AMERICA_BAHIA = "America/Bahia";
   public static final String AMERICA_SAO_PAULO = "America/Sao_Paulo";
   public static final String AMERICA_CAMPO_GRANDE = "America/Campo_Grande";
   public static final String AMERICA_CUIABA = "America/Cuiaba";
   public static final String AMERICA_SANTAREM = "America/Santarem";
   public static final String AMERICA_PORTO_VELHO = "America/Porto_Velho";
   public static final String AMERICA_BOA_VISTA = "America/Boa_Vista";
   public static final String AMERICA_MANAUS = "America/Manaus";
   public static final String AMERICA_EIRUNEPE = "America/Eirunepe";
   public static final String AMERICA_RIO_BRANCO = "America/Rio_Branco";
   public static final String AMERICA_NASSAU = "America/Nassau";
   public static final String ASIA_THIMPHU = "Asia/Thimphu";
   public static final String AFRICA_GABORONE = "Africa/Gaborone";
   public static final String EUROPE_MINSK = "Europe/Minsk";
   public static final String AMERICA_BELIZE = "America/Belize";
   public static final String AMERICA_ST_JOHNS = "America/St_Johns";
   public static final String AMERICA_HALIFAX = "America/Halifax";
   public static final String AMERICA_GLACE_BAY = "America/Glace_Bay";
   public static final String AMERICA_MONCTON = "America/Moncton";
   public static final String AMERICA_GOOSE_BAY = "America/Goose_Bay";
   /**
    * Another hyphenated value, "America/Blanc-Sablon", whose constant name uses an underscore in
    * place of the hyphen.
    */
   public static final String AMERICA_BLANC_SABLON = "America/Blanc-Sablon";
   public static final String AMERICA_MONTREAL = "America/Montreal";
   public static final String AMERICA_TORONTO = "America/Toronto";
   public static final String AMERICA_NIPIGON = "America/Nipigon";
   public static final String AMERICA_THUNDER_BAY = "America/Thunder_Bay";
   public static final String AMERICA_IQALUIT = "America/Iqaluit";
   public static final String AMERICA_PANGNIRTUNG = "America/Pangnirtung";
   public static final String AMERICA_RESOLUTE = "America/Resolute";
   public static final String AMERICA_ATIKOKAN = "America/Atikokan";
   public static final String AMERICA_RANKIN_INLET = "America/Rankin_Inlet";
   public static final String AMERICA_WINNIPEG = "America/Winnipeg";
   public static final String AMERICA_RAINY_RIVER = "America/Rainy_River";
   public static final String AMERICA_REGINA = "America/Regina";
   public static final String AMERICA_SWIFT_CURRENT = "America/Swift_Current";
   public static final String AMERICA_EDMONTON = "America/Edmonton";
   public static final String AMERICA_CAMBRIDGE_BAY = "America/Cambridge_Bay";
   public static final String AMERICA_YELLOWKNIFE = "America/Yellowknife";
   public static final String AMERICA_INUVIK = "America/Inuvik";
   public static final String AMERICA_DAWSON_CREEK = "America/Dawson_Creek";
   public static final String AMERICA_VANCOUVER = "America/Vancouver";
   public static final String AMERICA_WHITEHORSE = "America/Whitehorse";
   public static final String AMERICA_DAWSON = "America/Dawson";
   /**
    * Values in the "Indian/" area are stored just like the others; the area prefix is only part of
    * the string.
    */
   public static final String INDIAN_COCOS = "Indian/Cocos";
   public static final String AFRICA_KINSHASA = "Africa/Kinshasa";
   public static final String AFRICA_LUBUMBASHI = "Africa/Lubumbashi";
   public static final String AFRICA_BANGUI = "Africa/Bangui";
   public static final String AFRICA_BRAZZAVILLE = "Africa/Brazzaville";
   public static final String EUROPE_ZURICH = "Europe/Zurich";
   public static final String AFRICA_ABIDJAN = "Africa/Abidjan";
   public static final String PACIFIC_RAROTONGA = "Pacific/Rarotonga";
   public static final String AMERICA_SANTIAGO = "America/Santiago";
   public static final String PACIFIC_EASTER = "Pacific/Easter";
   public static final String AFRICA_DOUALA = "Africa/Douala";
   public static final String ASIA_SHANGHAI = "Asia/Shanghai";
   public static final String ASIA_HARBIN = "Asia/Harbin";
   public static final String ASIA_CHONGQING = "Asia/Chongqing";
   public static final String ASIA_URUMQI = "Asia/Urumqi";
   public static final String ASIA_KASHGAR = "Asia/Kashgar";
   public static final String AMERICA_BOGOTA = "America/Bogota";
   public static final String AMERICA_COSTA_RICA = "America/Costa_Rica";
   public static final String AMERICA_HAVANA = "America/Havana";
   public static final String ATLANTIC_CAPE_VERDE = "Atlantic/Cape_Verde";
   public static final String INDIAN_CHRISTMAS = "Indian/Christmas";
   public static final String ASIA_NICOSIA = "Asia/Nicosia";
   public static final String EUROPE_PRAGUE = "Europe/Prague";
   public static final String EUROPE_BERLIN = "Europe/Berlin";
   public static final String AFRICA_DJIBOUTI = "Africa/Djibouti";
   public static final String EUROPE_COPENHAGEN = "Europe/Copenhagen";
   public static final String AMERICA_DOMINICA = "America/Dominica";
   public static final String AMERICA_SANTO_DOMINGO = "America/Santo_Domingo";
   public static final String AFRICA_ALGIERS = "Africa/Algiers";
   public static final String AMERICA_GUAYAQUIL = "America/Guayaquil";
   public static final String PACIFIC_GALAPAGOS = "Pacific/Galapagos";
   public static final String EUROPE_TALLINN = "Europe/Tallinn";
   public static final String AFRICA_CAIRO = "Africa/Cairo";
   public static final String AFRICA_EL_AAIUN = "Africa/El_Aaiun";
   public static final String AFRICA_ASMARA = "Africa/Asmara";
   public static final String EUROPE_MADRID = "Europe/Madrid";
   public static final String AFRICA_CEUTA = "Africa/Ceuta";
   public static final String ATLANTIC_CANARY = "Atlantic/Canary";
   public static final String AFRICA_ADDIS_ABABA = "Africa/Addis_Ababa";
   public static final String EUROPE_HELSINKI = "Europe/Helsinki";
   public static final String PACIFIC_FIJI = "Pacific/Fiji";
   public static final String ATLANTIC_STANLEY = "Atlantic/Stanley";
   public static final String PACIFIC_CHUUK = "Pacific/Chuuk";
   public static final String PACIFIC_POHNPEI = "Pacific/Pohnpei";
   public static final String PACIFIC_KOSRAE = "Pacific/Kosrae";
   public static final String ATLANTIC_FAROE = "Atlantic/Faroe";
   public static final String EUROPE_PARIS = "Europe/Paris";
   public static final String AFRICA_LIBREVILLE = "Africa/Libreville";
   public static final String EUROPE_LONDON = "Europe/London";
   public static final String AMERICA_GRENADA = "America/Grenada";
   public static final String ASIA_TBILISI = "Asia/Tbilisi";
   public static final String AMERICA_CAYENNE = "America/Cayenne";
   public static final String EUROPE_GUERNSEY = "Europe/Guernsey";
   public static final String AFRICA_ACCRA = "Africa/Accra";
   public static final String EUROPE_GIBRALTAR = "Europe/Gibraltar";
   /**
    * The value text and the constant name agree here, "America/Godthab" for AMERICA_GODTHAB. Any
    * renaming would have to change the literal, because code holding the string compares on the
    * literal.
    */
   public static final String AMERICA_GODTHAB = "America/Godthab";
   public static final String AMERICA_DANMARKSHAVN = "America/Danmarkshavn";
   public static final String AMERICA_SCORESBYSUND = "America/Scoresbysund";
   public static final String AMERICA_THULE = "America/Thule";
   public static final String AFRICA_BANJUL = "Africa/Banjul";
   public static final String AFRICA_CONAKRY = "Africa/Conakry";
   public static final String AMERICA_GUADELOUPE = "America/Guadeloupe";
   public static final String AFRICA_MALABO = "Africa/Malabo";
   public static final String EUROPE_ATHENS = "Europe/Athens";
   public static final String ATLANTIC_SOUTH_GEORGIA = "Atlantic/South_Georgia";
   public static final String AMERICA_GUATEMALA = "America/Guatemala";
   public static final String PACIFIC_GUAM = "Pacific/Guam";
   public static final String AFRICA_BISSAU = "Africa/Bissau";
   public static final String AMERICA_GUYANA = "America/Guyana";
   public static final String ASIA_HONG_KONG = "Asia/Hong_Kong";
   public static final String AMERICA_TEGUCIGALPA = "America/Tegucigalpa";
   public static final String EUROPE_ZAGREB = "Europe/Zagreb";
   /**
    * "America/Port-au-Prince" carries two hyphens and lower-case inner words; the constant name
    * PORT_AU_PRINCE hides both, so copy the literal rather than reconstructing it.
    */
   public static final String AMERICA_PORT_AU_PRINCE = "America/Port-au-Prince";
   public static final String EUROPE_BUDAPEST = "Europe/Budapest";
   public static final String ASIA_JAKARTA = "Asia/Jakarta";
   public static final String ASIA_PONTIANAK = "Asia/Pontianak";
   public static final String ASIA_MAKASSAR = "Asia/Makassar";
   public static final String ASIA_JAYAPURA = "Asia/Jayapura";
   public static final String EUROPE_DUBLIN = "Europe/Dublin";
   public static final String ASIA_JERUSALEM = "Asia/Jerusalem";
   /**
    * The value "Europe/Isle_of_Man" keeps a lower-case "of", which an upper-case constant name
    * cannot show.
    */
   public static final String EUROPE_ISLE_OF_MAN = "Europe/Isle_of_Man";
   public static final String ASIA_KOLKATA = "Asia/Kolkata";
   public static final String INDIAN_CHAGOS = "Indian/Chagos";
   public static final String ASIA_BAGHDAD = "Asia/Baghdad";
   public static final String ASIA_TEHRAN = "Asia/Tehran";
   public static final String ATLANTIC_REYKJAVIK = "Atlantic/Reykjavik";
   public static final String EUROPE_ROME = "Europe/Rome";
   public static final String EUROPE_JERSEY = "Europe/Jersey";
   public static final String AMERICA_JAMAICA = "America/Jamaica";
   public static final String ASIA_AMMAN = "Asia/Amman";
   public static final String ASIA_TOKYO = "Asia/Tokyo";
   public static final String AFRICA_NAIROBI = "Africa/Nairobi";
   public static final String ASIA_BISHKEK = "Asia/Bishkek";
   public static final String ASIA_PHNOM_PENH = "Asia/Phnom_Penh";
   public static final String PACIFIC_TARAWA = "Pacific/Tarawa";
   public static final String PACIFIC_ENDERBURY = "Pacific/Enderbury";
   public static final String PACIFIC_KIRITIMATI = "Pacific/Kiritimati";
   public static final String INDIAN_COMORO = "Indian/Comoro";
   public static final String AMERICA_ST_KITTS = "America/St_Kitts";
   public static final String ASIA_PYONGYANG = "Asia/Pyongyang";
   public static final String ASIA_SEOUL = "Asia/Seoul";
   public static final String ASIA_KUWAIT = "Asia/Kuwait";
   public static final String AMERICA_CAYMAN = "America/Cayman";
   public static final String ASIA_ALMATY = "Asia/Almaty";
   public static final String ASIA_QYZYLORDA = "Asia/Qyzylorda";
   public static final String ASIA_AQTOBE = "Asia/Aqtobe";
   public static final String ASIA_AQTAU = "Asia/Aqtau";
   public static final String ASIA_ORAL = "Asia/Oral";
   public static final String ASIA_VIENTIANE = "Asia/Vientiane";
   public static final String ASIA_BEIRUT = "Asia/Beirut";
   public static final String AMERICA_ST_LUCIA = "America/St_Lucia";
   public static final String EUROPE_VADUZ = "Europe/Vaduz";
   public static final String ASIA_COLOMBO = "Asia/Colombo";
   public static final String AFRICA_MONROVIA = "Africa/Monrovia";
   public static final String AFRICA_MASERU = "Africa/Maseru";
   public static final String EUROPE_VILNIUS = "Europe/Vilnius";
   public static final String EUROPE_LUXEMBOURG = "Europe/Luxembourg";
   public static final String EUROPE_RIGA = "Europe/Riga";
   public static final String AFRICA_TRIPOLI = "Africa/Tripoli";
   public static final String AFRICA_CASABLANCA = "Africa/Casablanca";
   public static final String EUROPE_MONACO = "Europe/Monaco";
   public static final String EUROPE_CHISINAU = "Europe/Chisinau";
   public static final String EUROPE_PODGORICA = "Europe/Podgorica";
   public static final String AMERICA_MARIGOT = "America/Marigot";
   public static final String INDIAN_ANTANANARIVO = "Indian/Antananarivo";
   public static final String PACIFIC_MAJURO = "Pacific/Majuro";
   public static final String PACIFIC_KWAJALEIN = "Pacific/Kwajalein";
   public static final String EUROPE_SKOPJE = "Europe/Skopje";
   public static final String AFRICA_BAMAKO = "Africa/Bamako";
   public static final String ASIA_RANGOON = "Asia/Rangoon";
   public static final String ASIA_ULAANBAATAR = "Asia/Ulaanbaatar";
   public static final String ASIA_HOVD = "Asia/Hovd";
   public static final String ASIA_CHOIBALSAN = "Asia/Choibalsan";
   public static final String ASIA_MACAU = "Asia/Macau";
   public static final String PACIFIC_SAIPAN = "Pacific/Saipan";
   public static final String AMERICA_MARTINIQUE = "America/Martinique";
   public static final String AFRICA_NOUAKCHOTT = "Africa/Nouakchott";
   public static final String AMERICA_MONTSERRAT = "America/Montserrat";
   public static final String EUROPE_MALTA = "Europe/Malta";
   public static final String INDIAN_MAURITIUS = "Indian/Mauritius";
   public static final String INDIAN_MALDIVES = "Indian/Maldives";
   public static final String AFRICA_BLANTYRE = "Africa/Blantyre";
   public static final String AMERICA_MEXICO_CITY = "America/Mexico_City";
   public static final String AMERICA_CANCUN = "America/Cancun";
   public static final String AMERICA_MERIDA = "America/Merida";
   public static final String AMERICA_MONTERREY = "America/Monterrey";
   public static final String AMERICA_MATAMOROS = "America/Matamoros";
   public static final String AMERICA_MAZATLAN = "America/Mazatlan";
   public static final String AMERICA_CHIHUAHUA = "America/Chihuahua";
   public static final String AMERICA_OJINAGA = "America/Ojinaga";
   public static final String AMERICA_HERMOSILLO = "America/Hermosillo";
   public static final String AMERICA_TIJUANA = "America/Tijuana";
   public static final String AMERICA_SANTA_ISABEL = "America/Santa_Isabel";
   public static final String AMERICA_BAHIA_BANDERAS = "America/Bahia_Banderas";
   public static final String ASIA_KUALA_LUMPUR = "Asia/Kuala_Lumpur";
   public static final String ASIA_KUCHING = "Asia/Kuching";
   public static final String AFRICA_MAPUTO = "Africa/Maputo";
   public static final String AFRICA_WINDHOEK = "Africa/Windhoek";
   public static final String PACIFIC_NOUMEA = "Pacific/Noumea";
   public static final String AFRICA_NIAMEY = "Africa/Niamey";
   public static final String PACIFIC_NORFOLK = "Pacific/Norfolk";
   public static final String AFRICA_LAGOS = "Africa/Lagos";
   public static final String AMERICA_MANAGUA = "America/Managua";
   public static final String EUROPE_AMSTERDAM = "Europe/Amsterdam";
   public static final String EUROPE_OSLO = "Europe/Oslo";
   public static final String ASIA_KATHMANDU = "Asia/Kathmandu";
   public static final String PACIFIC_NAURU = "Pacific/Nauru";
   public static final String PACIFIC_NIUE = "Pacific/Niue";
   public static final String PACIFIC_AUCKLAND = "Pacific/Auckland";
   public static final String PACIFIC_CHATHAM = "Pacific/Chatham";
   public static final String ASIA_MUSCAT = "Asia/Muscat";
   public static final String AMERICA_PANAMA = "America/Panama";
   public static final String AMERICA_LIMA = "America/Lima";
   public static final String PACIFIC_TAHITI = "Pacific/Tahiti";
   public static final String PACIFIC_MARQUESAS = "Pacific/Marquesas";
   public static final String PACIFIC_GAMBIER = "Pacific/Gambier";
   public static final String PACIFIC_PORT_MORESBY = "Pacific/Port_Moresby";
   public static final String ASIA_MANILA = "Asia/Manila";
   public static final String ASIA_KARACHI = "Asia/Karachi";
   public static final String EUROPE_WARSAW = "Europe/Warsaw";
   public static final String AMERICA_MIQUELON = "America/Miquelon";
   public static final String PACIFIC_PITCAIRN = "Pacific/Pitcairn";
   public static final String AMERICA_PUERTO_RICO = "America/Puerto_Rico";
   public static final String ASIA_GAZA = "Asia/Gaza";
   public static final String EUROPE_LISBON = "Europe/Lisbon";
   public static final String ATLANTIC_MADEIRA = "Atlantic/Madeira";
   public static final String ATLANTIC_AZORES = "Atlantic/Azores";
   public static final String PACIFIC_PALAU = "Pacific/Palau";
   public static final String AMERICA_ASUNCION = "America/Asuncion";
   public static final String ASIA_QATAR = "Asia/Qatar";
   public static final String INDIAN_REUNION = "Indian/Reunion";
   public static final String EUROPE_BUCHAREST = "Europe/Bucharest";
   public static final String EUROPE_BELGRADE = "Europe/Belgrade";
   public static final String EUROPE_KALININGRAD = "Europe/Kaliningrad";
   public static final String EUROPE_MOSCOW = "Europe/Moscow";
   public static final String EUROPE_VOLGOGRAD = "Europe/Volgograd";
   public static final String EUROPE_SAMARA = "Europe/Samara";
   public static final String ASIA_YEKATERINBURG = "Asia/Yekaterinburg";
   public static final String ASIA_OMSK = "Asia/Omsk";
   public static final String ASIA_NOVOSIBIRSK = "Asia/Novosibirsk";
   public static final String ASIA_NOVOKUZNETSK = "Asia/Novokuznetsk";
   public static final String ASIA_KRASNOYARSK = "Asia/Krasnoyarsk";
   public static final String ASIA_IRKUTSK = "Asia/Irkutsk";
   public static final String ASIA_YAKUTSK = "Asia/Yakutsk";
   public static final String ASIA_VLADIVOSTOK = "Asia/Vladivostok";
   public static final String ASIA_SAKHALIN = "Asia/Sakhalin";
   public static final String ASIA_MAGADAN = "Asia/Magadan";
   public static final String ASIA_KAMCHATKA = "Asia/Kamchatka";
   public static final String ASIA_ANADYR = "Asia/Anadyr";
   public static final String AFRICA_KIGALI = "Africa/Kigali";
   public static final String ASIA_RIYADH = "Asia/Riyadh";
   public static final String PACIFIC_GUADALCANAL = "Pacific/Guadalcanal";
   public static final String INDIAN_MAHE = "Indian/Mahe";
   public static final String AFRICA_KHARTOUM = "Africa/Khartoum";
   public static final String EUROPE_STOCKHOLM = "Europe/Stockholm";
   public static final String ASIA_SINGAPORE = "Asia/Singapore";
   public static final String ATLANTIC_ST_HELENA = "Atlantic/St_Helena";
   public static final String EUROPE_LJUBLJANA = "Europe/Ljubljana";
   /**
    * "Arctic/Longyearbyen" is the one value under the "Arctic/" prefix in this list.
    */
   public static final String ARCTIC_LONGYEARBYEN = "Arctic/Longyearbyen";
   public static final String EUROPE_BRATISLAVA = "Europe/Bratislava";
   public static final String AFRICA_FREETOWN = "Africa/Freetown";
   public static final String EUROPE_SAN_MARINO = "Europe/San_Marino";
   public static final String AFRICA_DAKAR = "Africa/Dakar";
   public static final String AFRICA_MOGADISHU = "Africa/Mogadishu";
   public static final String AMERICA_PARAMARIBO = "America/Paramaribo";
   public static final String AFRICA_SAO_TOME = "Africa/Sao_Tome";
   public static final String AMERICA_EL_SALVADOR = "America/El_Salvador";
   public static final String ASIA_DAMASCUS = "Asia/Damascus";
   public static final String AFRICA_MBABANE = "Africa/Mbabane";
   public static final String AMERICA_GRAND_TURK = "America/Grand_Turk";
   public static final String AFRICA_NDJAMENA = "Africa/Ndjamena";
   public static final String INDIAN_KERGUELEN = "Indian/Kerguelen";
   public static final String AFRICA_LOME = "Africa/Lome";
   public static final String ASIA_BANGKOK = "Asia/Bangkok";
   public static final String ASIA_DUSHANBE = "Asia/Dushanbe";
   public static final String PACIFIC_FAKAOFO = "Pacific/Fakaofo";
   public static final String ASIA_DILI = "Asia/Dili";
   public static final String ASIA_ASHGABAT = "Asia/Ashgabat";
   public static final String AFRICA_TUNIS = "Africa/Tunis";
   public static final String PACIFIC_TONGATAPU = "Pacific/Tongatapu";
   public static final String EUROPE_ISTANBUL = "Europe/Istanbul";
   public static final String AMERICA_PORT_OF_SPAIN = "America/Port_of_Spain";
   public static final String PACIFIC_FUNAFUTI = "Pacific/Funafuti";
   public static final String ASIA_TAIPEI = "Asia/Taipei";
   /**
    * "Africa/Dar_es_Salaam" mixes a lower-case word between capitalised ones; the exact casing
    * matters to any case-sensitive String comparison.
    */
   public static final String AFRICA_DAR_ES_SALAAM = "Africa/Dar_es_Salaam";
   public static final String EUROPE_KIEV = "Europe/Kiev";
   public static final String EUROPE_UZHGOROD = "Europe/Uzhgorod";
   public static final String EUROPE_ZAPOROZHYE = "Europe/Zaporozhye";
   public static final String EUROPE_SIMFEROPOL = "Europe/Simferopol";
   public static final String AFRICA_KAMPALA = "Africa/Kampala";
   public static final String PACIFIC_JOHNSTON = "Pacific/Johnston";
   public static final String PACIFIC_MIDWAY = "Pacific/Midway";
   public static final String PACIFIC_WAKE = "Pacific/Wake";
   public static final String AMERICA_NEW_YORK = "America/New_York";
   public static final String AMERICA_DETROIT = "America/Detroit";
   /**
    * The Kentucky, Indiana and North Dakota entries are three-segment values like the Argentina
    * ones, such as "America/Kentucky/Louisville" and "America/Indiana/Indianapolis".
    */
   public static final String AMERICA_KENTUCKY_LOUISVILLE = "America/Kentucky/Louisville";
   public static final String AMERICA_KENTUCKY_MONTICELLO = "America/Kentucky/Monticello";
   public static final String AMERICA_INDIANA_INDIANAPOLIS = "America/Indiana/Indianapolis";
   public static final String AMERICA_INDIANA_VINCENNES = "America/Indiana/Vincennes";
   public static final String AMERICA_INDIANA_WINAMAC = "America/Indiana/Winamac";
   public static final String AMERICA_INDIANA_MARENGO = "America/Indiana/Marengo";
   public static final String AMERICA_INDIANA_PETERSBURG = "America/Indiana/Petersburg";
   public static final String AMERICA_INDIANA_VEVAY = "America/Indiana/Vevay";
   public static final String AMERICA_CHICAGO = "America/Chicago";
   /**
    * AMERICA_INDIANA_TELL_CITY sits after AMERICA_CHICAGO rather than with the other Indiana
    * entries. Position in the list has no effect on any value, so declaration order can be changed
    * freely.
    */
   public static final String AMERICA_INDIANA_TELL_CITY = "America/Indiana/Tell_City";
   public static final String AMERICA_INDIANA_KNOX = "America/Indiana/Knox";
   public static final String AMERICA_MENOMINEE = "America/Menominee";
   /**
    * In "America/North_Dakota/Center" the middle segment itself contains an underscore. The
    * constant name AMERICA_NORTH_DAKOTA_CENTER therefore has four underscores standing for two
    * slashes and one underscore.
    */
   public static final String AMERICA_NORTH_DAKOTA_CENTER = "America/North_Dakota/Center";
   public static final String AMERICA_NORTH_DAKOTA_NEW_SALEM = "America/North_Dakota/New_Salem";
   public static final String AMERICA_NORTH_DAKOTA_BEULAH = "America/North_Dakota/Beulah";
   public static final String AMERICA_DENVER = "America/Denver";
   public static final String AMERICA_BOISE = "America/Boise";
   public static final String AMERICA_SHIPROCK = "America/Shiprock";
   public static final String AMERICA_PHOENIX = "America/Phoenix";
   public static final String AMERICA_LOS_ANGELES = "America/Los_Angeles";
   public static final String AMERICA_ANCHORAGE = "America/Anchorage";
   public static final String AMERICA_JUNEAU = "America/Juneau";
   public static final String AMERICA_YAKUTAT = "America/Yakutat";
   public static final String AMERICA_NOME = "America/Nome";
   public static final String AMERICA_ADAK = "America/Adak";
   public static final String PACIFIC_HONOLULU = "Pacific/Honolulu";
   public static final String AMERICA_MONTEVIDEO = "America/Montevideo";
   public static final String ASIA_SAMARKAND = "Asia/Samarkand";
   public static final String ASIA_TASHKENT = "Asia/Tashkent";
   public static final String EUROPE_VATICAN = "Europe/Vatican";
   public static final String AMERICA_ST_VINCENT = "America/St_Vincent";
   public static final String AMERICA_CARACAS = "America/Caracas";
   public static final String AMERICA_TORTOLA = "America/Tortola";
   public static final String AMERICA_ST_THOMAS = "America/St_Thomas";
   public static final String ASIA_HO_CHI_MINH = "Asia/Ho_Chi_Minh";
   public static final String PACIFIC_EFATE = "Pacific/Efate";
   public static final String PACIFIC_WALLIS = "Pacific/Wallis";
   public static final String PACIFIC_APIA = "Pacific/Apia";
   public static final String ASIA_ADEN = "Asia/Aden";
   public static final String INDIAN_MAYOTTE = "Indian/Mayotte";
   public static final String AFRICA_JOHANNESBURG = "Africa/Johannesburg";
   public static final String AFRICA_LUSAKA = "Africa/Lusaka";
   public static final String AFRICA_HARARE = "Africa/Harare";
   /**
    * The identifier string, such as "Europe/Paris". It stays null after the empty constructor
    * until setName or toApi assigns it. Any string is accepted, including ones not among the
    * constants.
    */
   private String name;
   /**
    * The URI is filled in only by toApi, through the private setter. A Timezone made with either
    * constructor keeps a null uri, and fromApi then passes that null on to the internal object.
    */
   private URI uri;

   /**
    * Empty constructor
    */
   public Timezone()
   {

   }

   /**
    * The constructor with the name
    *
    * @param name the internal Timezone name
    */
   public Timezone(final String name)
   {
      // Delegating to the empty constructor first, then assigning through the setter, gives the
      // same result as the empty constructor followed by a setName call.
      this();
      setName(name);
   }

   /**
    * Get the Timezone name
    *
    * @return the Timezone name
    */
   public String getName()
   {
      return this.name;
   }

   /**
    * Set the timezone name
    *
    * @param name the timezone name to set
    */
   public void setName(final String name)
   {
      // Stores the value as given, with no trimming, case change or lookup. For example,
      // "europe/paris" is kept lower case and will not equal EUROPE_PARIS under String.equals.
      this.name = name;
   }

   /**
    * @return the uri
    */
   public URI getUri()
   {
      // Returns null for any object not produced by toApi, because the constructors never set the
      // URI.
      return this.uri;
   }

   /**
    * @param uri the uri to set
    */
   private void setUri(URI uri)
   {
      // Private, so outside callers cannot set a URI. Within this class only toApi calls it,
      // copying the value from an internal object.
      this.uri = uri;
   }

   /**
    * Builds a client object from an internal one, with the parameter typed as Object. A null
    * argument yields null. Any other argument must be an InternalTimezone, or the cast throws
    * ClassCastException. Both the name and the URI are read from the internal object and set on a
    * new Timezone.
    */
   public static Timezone toApi(final Object obj)
   {
      // This check must come before the cast and the getter calls. Casting null succeeds silently,
      // but oInternal.getName() would then throw NullPointerException instead of returning null.
      if (obj == null)
      {
         return null;
      }
      // The cast is the only type check. Passing, for example, a String identifier here fails at
      // this line rather than being treated as a name.
      final InternalTimezone oInternal = (InternalTimezone) obj;
      // Uses the empty constructor plus setters, which gives the same result as the name
      // constructor, and also allows the private URI setter to be reached.
      final Timezone o = new Timezone();
      o.setName(oInternal.getName());
      // This is the single place a Timezone gains a URI. Converting it back with fromApi carries
      // that URI over, so a toApi then fromApi round trip keeps both fields' values.
      o.setUri(oInternal.getUri());
      return o;
   }

   /**
    * Builds a new InternalTimezone on every call, copying the current name and URI. Later changes
    * to this object through setName do not reach an internal object already returned. Calling it
    * twice gives two distinct objects holding the same values.
    */
   @Override
   public InternalTimezone fromApi()
   {
      final InternalTimezone o = new InternalTimezone();
      o.setName(getName());
      o.setUri(getUri());
      return o;
   }

   @Override
   public String toString()
   {
      // Formats by converting first, so the text always reflects the current name and URI and
      // matches how the internal form is printed. Each call allocates a fresh internal object.
      return InternalGenericsUtils.toString(fromApi());
   }

}
