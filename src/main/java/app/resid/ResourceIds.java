/*
 * Holds int arrays of fixed ids, each followed by int constants that give positions inside that
 * array. A constant's value equals the number at the end of its name, so ARRAY[ARRAY_AT_n] reads
 * element n. A constant belongs only to the array whose name it extends, because the same id can
 * sit at different indices in different arrays. Not every index has a constant, and each array
 * lists its values in ascending order.
 */
package app.resid;

/**
 * Attribute id sets, each followed by the positions of attributes within that set.
 */
public final class ResourceIds {

    /**
     * Holds 29 entries, at indices 0 to 28. Positions 4, 5, 6, 8, 11, 16, 18, 19, 21, 23 and 24
     * have no constant below, so reading them needs a literal index. Several values recur in
     * ATTRS_7F04004C_6 and ATTRS_010100AF_30 at other positions.
     */
    public static final int[] ATTRS_7F04004C_29 = new int[]{2130968652, 2130968659, 2130968660, 2130968855,
            2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968920, 2130968932, 2130968933,
            2130968970, 2130969047, 2130969053, 2130969060, 2130969061, 2130969065, 2130969080, 2130969100,
            2130969225, 2130969272, 2130969318, 2130969326, 2130969327, 2130969508, 2130969511, 2130969627,
            2130969637};
    public static final int ATTRS_7F04004C_29_AT_0 = 0;
    public static final int ATTRS_7F04004C_29_AT_1 = 1;
    public static final int ATTRS_7F04004C_29_AT_2 = 2;
    public static final int ATTRS_7F04004C_29_AT_3 = 3;
    public static final int ATTRS_7F04004C_29_AT_7 = 7;
    public static final int ATTRS_7F04004C_29_AT_9 = 9;
    public static final int ATTRS_7F04004C_29_AT_10 = 10;
    public static final int ATTRS_7F04004C_29_AT_12 = 12;
    public static final int ATTRS_7F04004C_29_AT_13 = 13;
    public static final int ATTRS_7F04004C_29_AT_14 = 14;
    public static final int ATTRS_7F04004C_29_AT_15 = 15;
    public static final int ATTRS_7F04004C_29_AT_17 = 17;
    public static final int ATTRS_7F04004C_29_AT_20 = 20;
    public static final int ATTRS_7F04004C_29_AT_22 = 22;
    public static final int ATTRS_7F04004C_29_AT_25 = 25;
    public static final int ATTRS_7F04004C_29_AT_26 = 26;
    public static final int ATTRS_7F04004C_29_AT_27 = 27;
    public static final int ATTRS_7F04004C_29_AT_28 = 28;

    /**
     * Holds one entry, so index 0 is its only valid position. Its value is also the first entry of
     * ATTRS_010100B3_4.
     */
    public static final int[] ATTRS_010100B3_1 = new int[]{16842931};
    public static final int ATTRS_010100B3_1_AT_0 = 0;

    /**
     * Holds one entry, readable only at index 0.
     */
    public static final int[] ATTRS_0101013F_1 = new int[]{16843071};
    public static final int ATTRS_0101013F_1_AT_0 = 0;

    /**
     * Holds six entries, and index 1 has no constant. Five of its values also appear in
     * ATTRS_7F04004C_29, at indices 0, 1, 13, 26 and 28. The entry at index 3 here, for example,
     * sits at index 13 there, so these constants must not be used on that array.
     */
    public static final int[] ATTRS_7F04004C_6 = new int[]{2130968652, 2130968659, 2130968812, 2130969047,
            2130969511, 2130969637};
    public static final int ATTRS_7F04004C_6_AT_0 = 0;
    public static final int ATTRS_7F04004C_6_AT_2 = 2;
    public static final int ATTRS_7F04004C_6_AT_3 = 3;
    public static final int ATTRS_7F04004C_6_AT_4 = 4;
    public static final int ATTRS_7F04004C_6_AT_5 = 5;

    /**
     * Holds eight entries, each with a constant from 0 to 7. Its first value is also index 1 of
     * ATTRS_010100D0_3.
     */
    public static final int[] ATTRS_010100F2_8 = new int[]{16842994, 2130968708, 2130968709, 2130969214,
            2130969215, 2130969269, 2130969393, 2130969395};
    public static final int ATTRS_010100F2_8_AT_0 = 0;
    public static final int ATTRS_010100F2_8_AT_1 = 1;
    public static final int ATTRS_010100F2_8_AT_2 = 2;
    public static final int ATTRS_010100F2_8_AT_3 = 3;
    public static final int ATTRS_010100F2_8_AT_4 = 4;
    public static final int ATTRS_010100F2_8_AT_5 = 5;
    public static final int ATTRS_010100F2_8_AT_6 = 6;
    public static final int ATTRS_010100F2_8_AT_7 = 7;

    /**
     * Holds four entries. Index 0 has no constant, so only the last three are named.
     */
    public static final int[] ATTRS_01010119_4 = new int[]{16843033, 2130969484, 2130969625, 2130969626};
    public static final int ATTRS_01010119_4_AT_1 = 1;
    public static final int ATTRS_01010119_4_AT_2 = 2;
    public static final int ATTRS_01010119_4_AT_3 = 3;

    /**
     * Holds four entries, all named. Its first value is also index 2 of ATTRS_01010124_14.
     */
    public static final int[] ATTRS_01010142_4 = new int[]{16843074, 2130969622, 2130969623, 2130969624};
    public static final int ATTRS_01010142_4_AT_0 = 0;
    public static final int ATTRS_01010142_4_AT_1 = 1;
    public static final int ATTRS_01010142_4_AT_2 = 2;
    public static final int ATTRS_01010142_4_AT_3 = 3;

    /**
     * Holds seven entries, all named 0 to 6. Its first value is also index 0 of ATTRS_01010034_21.
     */
    public static final int[] ATTRS_01010034_7 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120,
            16843666, 16843667};
    public static final int ATTRS_01010034_7_AT_0 = 0;
    public static final int ATTRS_01010034_7_AT_1 = 1;
    public static final int ATTRS_01010034_7_AT_2 = 2;
    public static final int ATTRS_01010034_7_AT_3 = 3;
    public static final int ATTRS_01010034_7_AT_4 = 4;
    public static final int ATTRS_01010034_7_AT_5 = 5;
    public static final int ATTRS_01010034_7_AT_6 = 6;

    /**
     * Holds 21 entries. Constants cover 1 to 14, 17 and 18, leaving indices 0, 15, 16, 19 and 20
     * unnamed. The values at 15, 16, 19 and 20 are also the last four entries of
     * ATTRS_01010095_16, at indices 12 to 15, where they are named.
     */
    public static final int[] ATTRS_01010034_21 = new int[]{16842804, 2130968647, 2130968648, 2130968649,
            2130968650, 2130968651, 2130968942, 2130968943, 2130968946, 2130968949, 2130968952, 2130968953,
            2130968955, 2130968957, 2130969025, 2130969028, 2130969036, 2130969130, 2130969202, 2130969575,
            2130969604};
    public static final int ATTRS_01010034_21_AT_1 = 1;
    public static final int ATTRS_01010034_21_AT_2 = 2;
    public static final int ATTRS_01010034_21_AT_3 = 3;
    public static final int ATTRS_01010034_21_AT_4 = 4;
    public static final int ATTRS_01010034_21_AT_5 = 5;
    public static final int ATTRS_01010034_21_AT_6 = 6;
    public static final int ATTRS_01010034_21_AT_7 = 7;
    public static final int ATTRS_01010034_21_AT_8 = 8;
    public static final int ATTRS_01010034_21_AT_9 = 9;
    public static final int ATTRS_01010034_21_AT_10 = 10;
    public static final int ATTRS_01010034_21_AT_11 = 11;
    public static final int ATTRS_01010034_21_AT_12 = 12;
    public static final int ATTRS_01010034_21_AT_13 = 13;
    public static final int ATTRS_01010034_21_AT_14 = 14;
    public static final int ATTRS_01010034_21_AT_17 = 17;
    public static final int ATTRS_01010034_21_AT_18 = 18;

    /**
     * The largest set, with 125 entries at indices 0 to 124. Only 14 positions are named: 0, 1, 84
     * and the last eleven, 114 to 124. Its second value is also index 0 of ATTRS_010100AE_9.
     */
    public static final int[] ATTRS_01010057_125 = new int[]{16842839, 16842926, 2130968592, 2130968593,
            2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601,
            2130968602, 2130968603, 2130968604, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610,
            2130968611, 2130968612, 2130968613, 2130968614, 2130968615, 2130968616, 2130968617, 2130968618,
            2130968619, 2130968620, 2130968621, 2130968622, 2130968626, 2130968627, 2130968628, 2130968629,
            2130968630, 2130968646, 2130968682, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705,
            2130968711, 2130968712, 2130968772, 2130968779, 2130968818, 2130968819, 2130968820, 2130968821,
            2130968822, 2130968823, 2130968824, 2130968831, 2130968832, 2130968839, 2130968867, 2130968927,
            2130968928, 2130968929, 2130968934, 2130968936, 2130968960, 2130968961, 2130968963, 2130968964,
            2130968965, 2130969060, 2130969077, 2130969210, 2130969211, 2130969212, 2130969213, 2130969216,
            2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224,
            2130969286, 2130969287, 2130969288, 2130969317, 2130969319, 2130969330, 2130969334, 2130969335,
            2130969336, 2130969363, 2130969364, 2130969365, 2130969366, 2130969481, 2130969482, 2130969519,
            2130969586, 2130969588, 2130969589, 2130969590, 2130969592, 2130969593, 2130969594, 2130969595,
            2130969599, 2130969600, 2130969641, 2130969642, 2130969643, 2130969644, 2130969683, 2130969687,
            2130969688, 2130969689, 2130969690, 2130969691, 2130969692, 2130969693, 2130969694, 2130969695,
            2130969696};
    public static final int ATTRS_01010057_125_AT_0 = 0;
    public static final int ATTRS_01010057_125_AT_1 = 1;
    /**
     * The only named position between index 2 and index 113.
     */
    public static final int ATTRS_01010057_125_AT_84 = 84;
    public static final int ATTRS_01010057_125_AT_114 = 114;
    public static final int ATTRS_01010057_125_AT_115 = 115;
    public static final int ATTRS_01010057_125_AT_116 = 116;
    public static final int ATTRS_01010057_125_AT_117 = 117;
    public static final int ATTRS_01010057_125_AT_118 = 118;
    public static final int ATTRS_01010057_125_AT_119 = 119;
    public static final int ATTRS_01010057_125_AT_120 = 120;
    public static final int ATTRS_01010057_125_AT_121 = 121;
    public static final int ATTRS_01010057_125_AT_122 = 122;
    public static final int ATTRS_01010057_125_AT_123 = 123;
    public static final int ATTRS_01010057_125_AT_124 = 124;

    /**
     * Holds one entry, readable only at index 0.
     */
    public static final int[] ATTRS_7F040038_1 = new int[]{2130968632};
    public static final int ATTRS_7F040038_1_AT_0 = 0;

    /**
     * Holds four entries, all named 0 to 3.
     */
    public static final int[] ATTRS_01010107_4 = new int[]{16843015, 2130968706, 2130968713, 2130968714};
    public static final int ATTRS_01010107_4_AT_0 = 0;
    public static final int ATTRS_01010107_4_AT_1 = 1;
    public static final int ATTRS_01010107_4_AT_2 = 2;
    public static final int ATTRS_01010107_4_AT_3 = 3;

    /**
     * Holds nine entries, all named 0 to 8. Its first value is also index 0 of ATTRS_010100AF_30.
     */
    public static final int[] ATTRS_010100AF_9 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048,
            2130968933, 2130968935, 2130969264, 2130969389};
    public static final int ATTRS_010100AF_9_AT_0 = 0;
    public static final int ATTRS_010100AF_9_AT_1 = 1;
    public static final int ATTRS_010100AF_9_AT_2 = 2;
    public static final int ATTRS_010100AF_9_AT_3 = 3;
    public static final int ATTRS_010100AF_9_AT_4 = 4;
    public static final int ATTRS_010100AF_9_AT_5 = 5;
    public static final int ATTRS_010100AF_9_AT_6 = 6;
    public static final int ATTRS_010100AF_9_AT_7 = 7;
    public static final int ATTRS_010100AF_9_AT_8 = 8;

    /**
     * Holds four entries, but only the first and last (0 and 3) are named. Indices 1 and 2 have no
     * constant.
     */
    public static final int[] ATTRS_010100B3_4 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int ATTRS_010100B3_4_AT_0 = 0;
    public static final int ATTRS_010100B3_4_AT_3 = 3;

    /**
     * Holds two entries, both named.
     */
    public static final int[] ATTRS_010102AC_2 = new int[]{16843436, 16843437};
    public static final int ATTRS_010102AC_2_AT_0 = 0;
    public static final int ATTRS_010102AC_2_AT_1 = 1;

    /**
     * Holds six entries, all named. The values at its indices 0 to 4 also appear in
     * ATTRS_01010002_23, at indices 1, 2, 4, 5 and 6.
     */
    public static final int[] ATTRS_0101000E_6 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231,
            16843232};
    public static final int ATTRS_0101000E_6_AT_0 = 0;
    public static final int ATTRS_0101000E_6_AT_1 = 1;
    public static final int ATTRS_0101000E_6_AT_2 = 2;
    public static final int ATTRS_0101000E_6_AT_3 = 3;
    public static final int ATTRS_0101000E_6_AT_4 = 4;
    public static final int ATTRS_0101000E_6_AT_5 = 5;

    /**
     * Holds 23 entries, each named from 0 to 22.
     */
    public static final int[] ATTRS_01010002_23 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156,
            16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968605,
            2130968623, 2130968625, 2130968634, 2130968854, 2130969071, 2130969072, 2130969275, 2130969388,
            2130969646};
    public static final int ATTRS_01010002_23_AT_0 = 0;
    public static final int ATTRS_01010002_23_AT_1 = 1;
    public static final int ATTRS_01010002_23_AT_2 = 2;
    public static final int ATTRS_01010002_23_AT_3 = 3;
    public static final int ATTRS_01010002_23_AT_4 = 4;
    public static final int ATTRS_01010002_23_AT_5 = 5;
    public static final int ATTRS_01010002_23_AT_6 = 6;
    public static final int ATTRS_01010002_23_AT_7 = 7;
    public static final int ATTRS_01010002_23_AT_8 = 8;
    public static final int ATTRS_01010002_23_AT_9 = 9;
    public static final int ATTRS_01010002_23_AT_10 = 10;
    public static final int ATTRS_01010002_23_AT_11 = 11;
    public static final int ATTRS_01010002_23_AT_12 = 12;
    public static final int ATTRS_01010002_23_AT_13 = 13;
    public static final int ATTRS_01010002_23_AT_14 = 14;
    public static final int ATTRS_01010002_23_AT_15 = 15;
    public static final int ATTRS_01010002_23_AT_16 = 16;
    public static final int ATTRS_01010002_23_AT_17 = 17;
    public static final int ATTRS_01010002_23_AT_18 = 18;
    public static final int ATTRS_01010002_23_AT_19 = 19;
    public static final int ATTRS_01010002_23_AT_20 = 20;
    public static final int ATTRS_01010002_23_AT_21 = 21;
    public static final int ATTRS_01010002_23_AT_22 = 22;

    /**
     * Holds nine entries, but only 1, 5, 7 and 8 are named. Indices 0, 2, 3, 4 and 6 have no
     * constants.
     */
    public static final int[] ATTRS_010100AE_9 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055,
            16843056, 16843057, 2130969323, 2130969505};
    public static final int ATTRS_010100AE_9_AT_1 = 1;
    public static final int ATTRS_010100AE_9_AT_5 = 5;
    public static final int ATTRS_010100AE_9_AT_7 = 7;
    public static final int ATTRS_010100AE_9_AT_8 = 8;

    /**
     * Holds three entries, and index 1 has no constant. Its first value is also index 1 of
     * ATTRS_010100B2_5.
     */
    public static final int[] ATTRS_01010176_3 = new int[]{16843126, 16843465, 2130969277};
    public static final int ATTRS_01010176_3_AT_0 = 0;
    public static final int ATTRS_01010176_3_AT_2 = 2;

    /**
     * Holds two entries, both named.
     */
    public static final int[] ATTRS_7F0402BF_2 = new int[]{2130969279, 2130969285};
    public static final int ATTRS_7F0402BF_2_AT_0 = 0;
    public static final int ATTRS_7F0402BF_2_AT_1 = 1;

    /**
     * Holds 17 entries, all named 0 to 16. Its first value is also index 1 of ATTRS_01010000_5.
     */
    public static final int[] ATTRS_010100DA_17 = new int[]{16842970, 16843039, 16843296, 16843364, 2130968805,
            2130968842, 2130968925, 2130969042, 2130969073, 2130969131, 2130969328, 2130969329, 2130969361,
            2130969362, 2130969507, 2130969515, 2130969684};
    public static final int ATTRS_010100DA_17_AT_0 = 0;
    public static final int ATTRS_010100DA_17_AT_1 = 1;
    public static final int ATTRS_010100DA_17_AT_2 = 2;
    public static final int ATTRS_010100DA_17_AT_3 = 3;
    public static final int ATTRS_010100DA_17_AT_4 = 4;
    public static final int ATTRS_010100DA_17_AT_5 = 5;
    public static final int ATTRS_010100DA_17_AT_6 = 6;
    public static final int ATTRS_010100DA_17_AT_7 = 7;
    public static final int ATTRS_010100DA_17_AT_8 = 8;
    public static final int ATTRS_010100DA_17_AT_9 = 9;
    public static final int ATTRS_010100DA_17_AT_10 = 10;
    public static final int ATTRS_010100DA_17_AT_11 = 11;
    public static final int ATTRS_010100DA_17_AT_12 = 12;
    public static final int ATTRS_010100DA_17_AT_13 = 13;
    public static final int ATTRS_010100DA_17_AT_14 = 14;
    public static final int ATTRS_010100DA_17_AT_15 = 15;
    public static final int ATTRS_010100DA_17_AT_16 = 16;

    /**
     * Holds five entries, all named. Its last value also appears at index 22 of ATTRS_7F04004C_29
     * and at index 17 of ATTRS_010100AF_30.
     */
    public static final int[] ATTRS_010100B2_5 = new int[]{16842930, 16843126, 16843131, 16843362, 2130969318};
    public static final int ATTRS_010100B2_5_AT_0 = 0;
    public static final int ATTRS_010100B2_5_AT_1 = 1;
    public static final int ATTRS_010100B2_5_AT_2 = 2;
    public static final int ATTRS_010100B2_5_AT_3 = 3;
    public static final int ATTRS_010100B2_5_AT_4 = 4;

    /**
     * Holds 14 entries, all named 0 to 13.
     */
    public static final int[] ATTRS_01010124_14 = new int[]{16843044, 16843045, 16843074, 2130969392, 2130969483,
            2130969517, 2130969518, 2130969520, 2130969616, 2130969617, 2130969618, 2130969648, 2130969653,
            2130969654};
    public static final int ATTRS_01010124_14_AT_0 = 0;
    public static final int ATTRS_01010124_14_AT_1 = 1;
    public static final int ATTRS_01010124_14_AT_2 = 2;
    public static final int ATTRS_01010124_14_AT_3 = 3;
    public static final int ATTRS_01010124_14_AT_4 = 4;
    public static final int ATTRS_01010124_14_AT_5 = 5;
    public static final int ATTRS_01010124_14_AT_6 = 6;
    public static final int ATTRS_01010124_14_AT_7 = 7;
    public static final int ATTRS_01010124_14_AT_8 = 8;
    public static final int ATTRS_01010124_14_AT_9 = 9;
    public static final int ATTRS_01010124_14_AT_10 = 10;
    public static final int ATTRS_01010124_14_AT_11 = 11;
    public static final int ATTRS_01010124_14_AT_12 = 12;
    public static final int ATTRS_01010124_14_AT_13 = 13;

    /**
     * Holds 16 entries. Indices 0 to 5 and 10 to 15 have constants, while indices 6 to 9 have
     * none.
     */
    public static final int[] ATTRS_01010095_16 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906,
            16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969028, 2130969036,
            2130969575, 2130969604};
    public static final int ATTRS_01010095_16_AT_0 = 0;
    public static final int ATTRS_01010095_16_AT_1 = 1;
    public static final int ATTRS_01010095_16_AT_2 = 2;
    public static final int ATTRS_01010095_16_AT_3 = 3;
    public static final int ATTRS_01010095_16_AT_4 = 4;
    public static final int ATTRS_01010095_16_AT_5 = 5;
    public static final int ATTRS_01010095_16_AT_10 = 10;
    public static final int ATTRS_01010095_16_AT_11 = 11;
    public static final int ATTRS_01010095_16_AT_12 = 12;
    public static final int ATTRS_01010095_16_AT_13 = 13;
    public static final int ATTRS_01010095_16_AT_14 = 14;
    public static final int ATTRS_01010095_16_AT_15 = 15;

    /**
     * Holds 30 entries, and every index except 1 has a constant.
     */
    public static final int[] ATTRS_010100AF_30 = new int[]{16842927, 16843072, 2130968707, 2130968813,
            2130968814, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130969225,
            2130969226, 2130969256, 2130969265, 2130969270, 2130969271, 2130969318, 2130969508, 2130969509,
            2130969510, 2130969627, 2130969629, 2130969630, 2130969631, 2130969632, 2130969633, 2130969634,
            2130969635, 2130969636};
    public static final int ATTRS_010100AF_30_AT_0 = 0;
    public static final int ATTRS_010100AF_30_AT_2 = 2;
    public static final int ATTRS_010100AF_30_AT_3 = 3;
    public static final int ATTRS_010100AF_30_AT_4 = 4;
    public static final int ATTRS_010100AF_30_AT_5 = 5;
    public static final int ATTRS_010100AF_30_AT_6 = 6;
    public static final int ATTRS_010100AF_30_AT_7 = 7;
    public static final int ATTRS_010100AF_30_AT_8 = 8;
    public static final int ATTRS_010100AF_30_AT_9 = 9;
    public static final int ATTRS_010100AF_30_AT_10 = 10;
    public static final int ATTRS_010100AF_30_AT_11 = 11;
    public static final int ATTRS_010100AF_30_AT_12 = 12;
    public static final int ATTRS_010100AF_30_AT_13 = 13;
    public static final int ATTRS_010100AF_30_AT_14 = 14;
    public static final int ATTRS_010100AF_30_AT_15 = 15;
    public static final int ATTRS_010100AF_30_AT_16 = 16;
    public static final int ATTRS_010100AF_30_AT_17 = 17;
    public static final int ATTRS_010100AF_30_AT_18 = 18;
    public static final int ATTRS_010100AF_30_AT_19 = 19;
    public static final int ATTRS_010100AF_30_AT_20 = 20;
    public static final int ATTRS_010100AF_30_AT_21 = 21;
    public static final int ATTRS_010100AF_30_AT_22 = 22;
    public static final int ATTRS_010100AF_30_AT_23 = 23;
    public static final int ATTRS_010100AF_30_AT_24 = 24;
    public static final int ATTRS_010100AF_30_AT_25 = 25;
    public static final int ATTRS_010100AF_30_AT_26 = 26;
    public static final int ATTRS_010100AF_30_AT_27 = 27;
    public static final int ATTRS_010100AF_30_AT_28 = 28;
    public static final int ATTRS_010100AF_30_AT_29 = 29;

    /**
     * Holds five entries, but only indices 0 and 4 are named.
     */
    public static final int[] ATTRS_01010000_5 = new int[]{16842752, 16842970, 2130969281, 2130969284,
            2130969610};
    public static final int ATTRS_01010000_5_AT_0 = 0;
    public static final int ATTRS_01010000_5_AT_4 = 4;

    /**
     * Holds three entries, all named 0 to 2.
     */
    public static final int[] ATTRS_010100D4_3 = new int[]{16842964, 2130968661, 2130968662};
    public static final int ATTRS_010100D4_3_AT_0 = 0;
    public static final int ATTRS_010100D4_3_AT_1 = 1;
    public static final int ATTRS_010100D4_3_AT_2 = 2;

    /**
     * Holds three entries, all named. Its first two values also occur in ATTRS_0101000E_6,
     * ATTRS_01010002_23 and ATTRS_010100F2_8, at other indices.
     */
    public static final int[] ATTRS_010100D0_3 = new int[]{16842960, 16842994, 16842995};
    public static final int ATTRS_010100D0_3_AT_0 = 0;
    public static final int ATTRS_010100D0_3_AT_1 = 1;
    public static final int ATTRS_010100D0_3_AT_2 = 2;
}
