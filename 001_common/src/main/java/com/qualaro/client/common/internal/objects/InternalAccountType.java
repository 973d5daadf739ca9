package com.qualaro.client.common.internal.objects;

/**
 * Account type.
 */
public class InternalAccountType {
    /** Simple Data User */
    public static final short NO_ACCOUNT = (short) 0;

    /** UForge BETA Account */
    public static final short BETA_ACCOUNT = (short) 1;

    /** UForge Free Account */
    public static final short FREE_ACCOUNT = (short) 2;

    /** UForge Plus Account */
    public static final short PLUS_ACCOUNT = (short) 4;

    /** UForge Pro Account */
    public static final short PRO_ACCOUNT = (short) 8;

    /** UForge Partner Account */
    public static final short PARTNER_ACCOUNT = (short) 16;

    /** Account for UForge Community Edition */
    public static final short COMMUNITY_ACCOUNT = (short) 32;

    /** OAS Account */
    public static final short OAS_ACCOUNT = (short) 64;

    /** Account for investors */
    public static final short INVESTOR_ACCOUNT = (short) 128;

    /** Account for spaces and chat */
    public static final short ESPACE_CHAT_ACCOUNT = (short) 256;

    /** Add Project Accounts */
    public static final short ADD_PROJECT_ACCOUNT = (short) 512;
}
