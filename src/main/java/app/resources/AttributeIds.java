/*
 * Holds integer position constants and integer arrays that the rest of the program reads; nothing
 * here computes anything or changes after class initialization. The int constants are compile-time
 * constants, so the Java compiler copies their values into each class that reads them, and reading
 * one never runs the static block below. The arrays are blank final fields, assigned once in the
 * static initializer, which runs when an array field is first read; after that, all readers share
 * the same array objects. The class comment pairs the positions with these arrays, so a position
 * stays valid only while the array it is read against keeps its order and length.
 */
package app.resources;

/**
 * 样式属性的资源 ID 数组，以及属性在数组中的下标常量
 */
public final class AttributeIds {

    /** 属性下标 **/
    public static final int INDEX_29_1 = 29, INDEX_5_1 = 5, INDEX_3_1 = 3, INDEX_15_1 = 15, INDEX_10_1 = 10, INDEX_22_1 = 22;
    /**
     * Values across these declarations run from 0 to 49, with 43 and 44 unused. A position of 49
     * is in range only for an array of at least 50 entries, such as ATTRS_50_1 or ATTRS_127_1.
     * Reading it from a shorter array throws ArrayIndexOutOfBoundsException.
     */
    public static final int INDEX_30_1 = 30, INDEX_6_1 = 6, INDEX_4_1 = 4, INDEX_16_1 = 16, INDEX_11_1 = 11, INDEX_23_1 = 23;
    public static final int INDEX_31_1 = 31, INDEX_7_1 = 7, INDEX_5_2 = 5, INDEX_17_1 = 17, INDEX_12_1 = 12, INDEX_24_1 = 24;
    /**
     * Many names here carry the same value; INDEX_5_1 and INDEX_5_2 are both 5, for example. Each
     * name is a separate constant, so editing one never moves another. Callers compiled against
     * the old value keep it until they are recompiled, because the value was copied into them at
     * compile time.
     */
    public static final int INDEX_0_1 = 0, INDEX_32_1 = 32, INDEX_8_1 = 8, INDEX_6_2 = 6, INDEX_18_1 = 18, INDEX_13_1 = 13, INDEX_25_1 = 25;
    public static final int INDEX_1_1 = 1, INDEX_33_1 = 33, INDEX_9_1 = 9, INDEX_7_2 = 7, INDEX_19_1 = 19, INDEX_14_1 = 14, INDEX_26_1 = 26;
    public static final int INDEX_2_1 = 2, INDEX_34_1 = 34, INDEX_10_2 = 10, INDEX_8_2 = 8, INDEX_20_1 = 20, INDEX_15_2 = 15, INDEX_27_1 = 27;
    public static final int INDEX_3_2 = 3, INDEX_35_1 = 35, INDEX_11_2 = 11, INDEX_16_2 = 16, INDEX_28_1 = 28;
    /**
     * Zero has many names in this class. A zero position is in range for every array below except
     * EMPTY_ATTRS, whose length is 0, so reading any position from that array throws.
     */
    public static final int INDEX_4_2 = 4, INDEX_37_1 = 37, INDEX_14_2 = 14, INDEX_0_2 = 0, INDEX_17_2 = 17, INDEX_29_2 = 29;
    public static final int INDEX_38_1 = 38, INDEX_15_3 = 15, INDEX_1_2 = 1, INDEX_18_2 = 18, INDEX_30_2 = 30;
    public static final int INDEX_39_1 = 39, INDEX_2_2 = 2, INDEX_19_2 = 19, INDEX_31_2 = 31;
    public static final int INDEX_0_3 = 0, INDEX_3_3 = 3, INDEX_20_2 = 20, INDEX_32_2 = 32;
    /**
     * These are constant expressions, so a switch statement may use them as case labels. Two
     * labels with the same value, such as INDEX_0_4 and INDEX_0_5 (both 0), are rejected by the
     * compiler if they appear in one switch.
     */
    public static final int INDEX_0_4 = 0, INDEX_0_5 = 0, INDEX_4_3 = 4, INDEX_0_6 = 0, INDEX_21_1 = 21, INDEX_33_2 = 33;
    public static final int INDEX_1_3 = 1, INDEX_1_4 = 1, INDEX_0_7 = 0, INDEX_5_3 = 5, INDEX_22_2 = 22, INDEX_34_2 = 34;
    public static final int INDEX_2_3 = 2, INDEX_2_4 = 2, INDEX_1_5 = 1, INDEX_6_3 = 6, INDEX_0_8 = 0, INDEX_23_2 = 23, INDEX_35_2 = 35;
    public static final int INDEX_3_4 = 3, INDEX_3_5 = 3, INDEX_7_3 = 7, INDEX_24_2 = 24, INDEX_36_1 = 36;
    public static final int INDEX_4_4 = 4, INDEX_4_5 = 4, INDEX_8_3 = 8, INDEX_37_2 = 37;
    public static final int INDEX_5_4 = 5, INDEX_5_5 = 5, INDEX_9_2 = 9, INDEX_0_9 = 0, INDEX_0_10 = 0, INDEX_38_2 = 38;
    public static final int INDEX_6_4 = 6, INDEX_0_11 = 0, INDEX_1_6 = 1, INDEX_1_7 = 1, INDEX_39_2 = 39;
    public static final int INDEX_7_4 = 7, INDEX_0_12 = 0, INDEX_1_8 = 1, INDEX_2_5 = 2, INDEX_2_6 = 2, INDEX_40_1 = 40;
    public static final int INDEX_8_4 = 8, INDEX_1_9 = 1, INDEX_2_7 = 2, INDEX_0_13 = 0, INDEX_3_6 = 3, INDEX_3_7 = 3, INDEX_41_1 = 41;
    public static final int INDEX_9_3 = 9, INDEX_2_8 = 2, INDEX_1_10 = 1, INDEX_4_6 = 4, INDEX_4_7 = 4, INDEX_42_1 = 42;
    /**
     * Worked example: read against ATTRS_50_1, INDEX_45_1 (45) gives 2130969212, and INDEX_49_1
     * (49) gives that array's last value, 2130969216.
     */
    public static final int INDEX_3_8 = 3, INDEX_5_6 = 5, INDEX_5_7 = 5, INDEX_45_1 = 45;
    public static final int INDEX_4_8 = 4, INDEX_0_14 = 0, INDEX_6_5 = 6, INDEX_6_6 = 6, INDEX_46_1 = 46;
    public static final int INDEX_5_8 = 5, INDEX_7_5 = 7, INDEX_7_6 = 7, INDEX_47_1 = 47;
    public static final int INDEX_0_15 = 0, INDEX_6_7 = 6, INDEX_0_16 = 0, INDEX_8_5 = 8, INDEX_8_6 = 8, INDEX_48_1 = 48;
    public static final int INDEX_2_9 = 2, INDEX_7_7 = 7, INDEX_1_11 = 1, INDEX_9_4 = 9, INDEX_9_5 = 9, INDEX_49_1 = 49;
    /**
     * Nothing ties a constant to the array it is meant for, so the compiler cannot catch a
     * position paired with the wrong array. A wrong pairing either throws on an out-of-range read
     * or quietly returns a different value.
     */
    public static final int INDEX_3_9 = 3, INDEX_8_7 = 8, INDEX_10_3 = 10;
    public static final int INDEX_4_9 = 4, INDEX_9_6 = 9, INDEX_0_17 = 0, INDEX_12_2 = 12, INDEX_0_18 = 0;
    public static final int INDEX_5_9 = 5, INDEX_10_4 = 10, INDEX_0_19 = 0, INDEX_1_12 = 1, INDEX_0_20 = 0, INDEX_14_3 = 14, INDEX_1_13 = 1;
    public static final int INDEX_6_8 = 6, INDEX_11_3 = 11, INDEX_1_14 = 1, INDEX_1_15 = 1, INDEX_2_10 = 2;
    public static final int INDEX_7_8 = 7, INDEX_12_3 = 12, INDEX_2_11 = 2, INDEX_0_21 = 0, INDEX_2_12 = 2, INDEX_0_22 = 0;
    public static final int INDEX_8_8 = 8, INDEX_13_2 = 13, INDEX_3_10 = 3, INDEX_1_16 = 1, INDEX_3_11 = 3, INDEX_1_17 = 1;
    public static final int INDEX_9_7 = 9, INDEX_14_4 = 14, INDEX_4_10 = 4, INDEX_2_13 = 2, INDEX_4_11 = 4, INDEX_2_14 = 2;
    public static final int INDEX_10_5 = 10, INDEX_15_4 = 15, INDEX_5_10 = 5, INDEX_5_11 = 5, INDEX_3_12 = 3;
    public static final int INDEX_11_4 = 11, INDEX_6_9 = 6, INDEX_4_12 = 4;
    public static final int INDEX_12_4 = 12, INDEX_0_23 = 0, INDEX_7_9 = 7, INDEX_5_12 = 5;
    public static final int INDEX_13_3 = 13, INDEX_1_18 = 1, INDEX_8_9 = 8, INDEX_6_10 = 6;
    public static final int INDEX_0_24 = 0, INDEX_14_5 = 14, INDEX_9_8 = 9, INDEX_0_25 = 0, INDEX_7_10 = 7;
    public static final int INDEX_1_19 = 1, INDEX_15_5 = 15, INDEX_10_6 = 10, INDEX_1_20 = 1, INDEX_8_10 = 8;
    public static final int INDEX_2_15 = 2, INDEX_16_3 = 16, INDEX_11_5 = 11, INDEX_2_16 = 2, INDEX_0_26 = 0, INDEX_9_9 = 9;
    public static final int INDEX_3_13 = 3, INDEX_17_3 = 17, INDEX_12_5 = 12, INDEX_3_14 = 3, INDEX_10_7 = 10;
    public static final int INDEX_4_13 = 4, INDEX_18_3 = 18, INDEX_13_4 = 13, INDEX_4_14 = 4, INDEX_11_6 = 11;
    public static final int INDEX_5_13 = 5, INDEX_19_3 = 19, INDEX_14_6 = 14, INDEX_5_14 = 5, INDEX_0_27 = 0, INDEX_12_6 = 12;
    public static final int INDEX_6_11 = 6, INDEX_20_3 = 20, INDEX_15_6 = 15, INDEX_6_12 = 6, INDEX_1_21 = 1, INDEX_13_5 = 13;
    public static final int INDEX_7_11 = 7, INDEX_21_2 = 21, INDEX_0_28 = 0, INDEX_18_4 = 18, INDEX_7_12 = 7, INDEX_2_17 = 2, INDEX_14_7 = 14;
    public static final int INDEX_22_3 = 22, INDEX_1_22 = 1, INDEX_19_4 = 19, INDEX_8_11 = 8, INDEX_3_15 = 3, INDEX_15_7 = 15;
    public static final int INDEX_23_3 = 23, INDEX_9_10 = 9, INDEX_4_15 = 4, INDEX_16_4 = 16;
    public static final int INDEX_0_29 = 0, INDEX_24_3 = 24, INDEX_0_30 = 0, INDEX_0_31 = 0, INDEX_10_8 = 10, INDEX_5_15 = 5, INDEX_17_4 = 17;
    public static final int INDEX_1_23 = 1, INDEX_25_2 = 25, INDEX_1_24 = 1, INDEX_1_25 = 1, INDEX_11_7 = 11, INDEX_6_13 = 6, INDEX_18_5 = 18;
    public static final int INDEX_26_2 = 26, INDEX_2_18 = 2, INDEX_12_7 = 12, INDEX_7_13 = 7, INDEX_19_5 = 19;
    public static final int INDEX_27_2 = 27, INDEX_3_16 = 3, INDEX_1_26 = 1, INDEX_13_6 = 13, INDEX_8_12 = 8, INDEX_20_4 = 20;
    /**
     * The arrays below never refer to these constants. Reordering an array therefore compiles
     * without error, even though positions read from it would then land on different values.
     */
    public static final int INDEX_28_2 = 28, INDEX_4_16 = 4, INDEX_2_19 = 2, INDEX_14_8 = 14, INDEX_9_11 = 9, INDEX_21_3 = 21;

    /** 属性资源 ID 数组 **/
    public static final int[] ATTRS_29_1;
    /**
     * Each of these fields has no initializer, so each must be assigned in the static block below;
     * if an assignment is dropped, the compiler rejects the class. The final modifier fixes only
     * the reference: every reader shares one array object, so a write to an element is seen by all
     * of them.
     */
    public static final int[] ATTRS_1_1;
    public static final int[] ATTRS_1_2;
    /**
     * Assigned a length-0 array below. A loop over it runs zero times, and any position read from
     * it throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] EMPTY_ATTRS;
    public static final int[] ATTRS_6_1;
    public static final int[] ATTRS_2_1;
    public static final int[] ATTRS_8_1;
    /**
     * ATTRS_6_6 is filled with the same six values but is a separate object. Comparing the two
     * with == gives false, while java.util.Arrays.equals gives true.
     */
    public static final int[] ATTRS_6_2;
    public static final int[] ATTRS_2_2;
    public static final int[] ATTRS_4_1;
    public static final int[] ATTRS_8_2;
    public static final int[] ATTRS_4_2;
    public static final int[] ATTRS_2_3;
    public static final int[] ATTRS_4_3;
    public static final int[] ATTRS_4_4;
    public static final int[] ATTRS_7_1;
    public static final int[] ATTRS_21_1;
    /**
     * Holds the longest array in the class, with 127 entries, so positions 0 to 126 are in range.
     */
    public static final int[] ATTRS_127_1;
    public static final int[] ATTRS_5_1;
    public static final int[] ATTRS_8_3;
    public static final int[] ATTRS_12_1;
    public static final int[] ATTRS_11_1;
    public static final int[] ATTRS_1_3;
    public static final int[] ATTRS_13_1;
    public static final int[] ATTRS_40_1;
    public static final int[] ATTRS_6_3;
    public static final int[] ATTRS_16_1;
    public static final int[] ATTRS_2_4;
    public static final int[] ATTRS_5_2;
    public static final int[] ATTRS_4_5;
    public static final int[] ATTRS_2_5;
    public static final int[] ATTRS_7_2;
    public static final int[] ATTRS_8_4;
    public static final int[] ATTRS_5_3;
    public static final int[] ATTRS_2_6;
    public static final int[] ATTRS_16_2;
    public static final int[] ATTRS_1_4;
    public static final int[] ATTRS_2_7;
    public static final int[] ATTRS_7_3;
    public static final int[] ATTRS_10_1;
    public static final int[] ATTRS_3_1;
    public static final int[] ATTRS_12_2;
    public static final int[] ATTRS_2_8;
    public static final int[] ATTRS_9_1;
    public static final int[] ATTRS_4_6;
    public static final int[] ATTRS_2_9;
    public static final int[] ATTRS_4_7;
    public static final int[] ATTRS_5_4;
    public static final int[] ATTRS_20_1;
    public static final int[] ATTRS_2_10;
    public static final int[] ATTRS_9_2;
    public static final int[] ATTRS_10_2;
    public static final int[] ATTRS_10_3;
    public static final int[] ATTRS_2_11;
    /**
     * ATTRS_1_10 holds the same single value in a distinct array object. A change to one of them
     * does not reach the other.
     */
    public static final int[] ATTRS_1_5;
    public static final int[] ATTRS_2_12;
    public static final int[] ATTRS_2_13;
    public static final int[] ATTRS_3_2;
    public static final int[] ATTRS_6_4;
    public static final int[] ATTRS_23_1;
    public static final int[] ATTRS_9_3;
    public static final int[] ATTRS_21_2;
    public static final int[] ATTRS_3_3;
    public static final int[] ATTRS_1_6;
    public static final int[] ATTRS_2_14;
    public static final int[] ATTRS_12_3;
    public static final int[] ATTRS_1_7;
    public static final int[] ATTRS_1_8;
    public static final int[] ATTRS_17_1;
    public static final int[] ATTRS_10_4;
    public static final int[] ATTRS_2_15;
    public static final int[] ATTRS_6_5;
    public static final int[] ATTRS_5_5;
    public static final int[] ATTRS_6_6;
    public static final int[] ATTRS_1_9;
    public static final int[] ATTRS_14_1;
    public static final int[] ATTRS_1_10;
    public static final int[] ATTRS_3_4;
    public static final int[] ATTRS_25_1;
    public static final int[] ATTRS_16_3;
    public static final int[] ATTRS_50_1;
    public static final int[] ATTRS_3_5;
    public static final int[] ATTRS_30_1;
    public static final int[] ATTRS_5_6;
    public static final int[] ATTRS_3_6;
    public static final int[] ATTRS_1_11;
    /**
     * This is the last array declared, and the static block assigns the arrays in the same order
     * as they are declared here.
     */
    public static final int[] ATTRS_3_7;

    static {
        // Each array below lists its values in ascending order with no repeats. Because of that
        // order, java.util.Arrays.binarySearch returns a value's position. Inserting a value
        // anywhere but the end shifts every later position up by one. For example, 2130969233 sits
        // at position 26 here and at position 4 in ATTRS_6_1, so the same value needs a different
        // position in each array.
        ATTRS_29_1 = new int[] {
            2130968634, 2130968641, 2130968642, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801,
            2130968802, 2130968829, 2130968853, 2130968854, 2130968873, 2130968933, 2130968939, 2130968947,
            2130968948, 2130968950, 2130968962, 2130968975, 2130969077, 2130969121, 2130969144, 2130969148,
            2130969149, 2130969230, 2130969233, 2130969308, 2130969318
        };
        // This single value is also position 0 of ATTRS_7_2 and of ATTRS_4_6. Those are separate
        // arrays that each hold their own copy of the number.
        ATTRS_1_1 = new int[] {
            16842931
        };
        ATTRS_1_2 = new int[] {
            16843071
        };
        // An empty initializer produces a length-0 array rather than null, so reading length is
        // always valid and gives 0.
        EMPTY_ATTRS = new int[] {
        };
        ATTRS_6_1 = new int[] {
            2130968634, 2130968641, 2130968764, 2130968933, 2130969233, 2130969318
        };
        ATTRS_2_1 = new int[] {
            2130968892, 2130968963
        };
        ATTRS_8_1 = new int[] {
            16842994, 2130968689, 2130968690, 2130969066, 2130969067, 2130969118, 2130969188, 2130969200
        };
        ATTRS_6_2 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        // 16843161 is at position 1 here, at position 0 in ATTRS_4_1, and is the only value of
        // ATTRS_1_9. Whether a position is right depends on the array it is read from.
        ATTRS_2_2 = new int[] {
            16842960, 16843161
        };
        ATTRS_4_1 = new int[] {
            16843161, 16843849, 16843850, 16843851
        };
        ATTRS_8_2 = new int[] {
            16842964, 16843919, 16844096, 2130968873, 2130968893, 2130969058, 2130969059, 2130969224
        };
        ATTRS_4_2 = new int[] {
            2130969218, 2130969219, 2130969221, 2130969222
        };
        ATTRS_2_3 = new int[] {
            2130969056, 2130969057
        };
        ATTRS_4_3 = new int[] {
            16843033, 2130969210, 2130969306, 2130969307
        };
        ATTRS_4_4 = new int[] {
            16843074, 2130969302, 2130969303, 2130969304
        };
        ATTRS_7_1 = new int[] {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
        };
        ATTRS_21_1 = new int[] {
            16842804, 2130968628, 2130968629, 2130968630, 2130968631, 2130968632, 2130968858, 2130968859,
            2130968860, 2130968861, 2130968863, 2130968864, 2130968865, 2130968866, 2130968915, 2130968918,
            2130968927, 2130968995, 2130969060, 2130969267, 2130969294
        };
        // The first two entries are far below the rest, and ascending order puts them at positions
        // 0 and 1. The block of larger values starts at position 2 with 2130968576.
        ATTRS_127_1 = new int[] {
            16842839, 16842926, 2130968576, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968590,
            2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598,
            2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606,
            2130968607, 2130968608, 2130968612, 2130968615, 2130968616, 2130968617, 2130968618, 2130968627,
            2130968664, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968692, 2130968693,
            2130968705, 2130968712, 2130968770, 2130968771, 2130968772, 2130968773, 2130968774, 2130968775,
            2130968776, 2130968783, 2130968784, 2130968791, 2130968809, 2130968850, 2130968851, 2130968852,
            2130968855, 2130968857, 2130968868, 2130968869, 2130968870, 2130968871, 2130968872, 2130968947,
            2130968961, 2130969062, 2130969063, 2130969064, 2130969065, 2130969068, 2130969069, 2130969070,
            2130969071, 2130969072, 2130969073, 2130969074, 2130969075, 2130969076, 2130969131, 2130969132,
            2130969133, 2130969143, 2130969145, 2130969153, 2130969155, 2130969156, 2130969157, 2130969174,
            2130969175, 2130969176, 2130969177, 2130969207, 2130969208, 2130969239, 2130969278, 2130969280,
            2130969281, 2130969282, 2130969284, 2130969285, 2130969286, 2130969287, 2130969290, 2130969291,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969359, 2130969361, 2130969362, 2130969363,
            2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369, 2130969370
        };
        ATTRS_5_1 = new int[] {
            2130968635, 2130968645, 2130968647, 2130969101, 2130969124
        };
        ATTRS_8_3 = new int[] {
            2130968643, 2130968873, 2130968903, 2130968904, 2130968905, 2130968906, 2130968907, 2130968940
        };
        ATTRS_12_1 = new int[] {
            2130968643, 2130968873, 2130968967, 2130968970, 2130968972, 2130968973, 2130968976, 2130968988,
            2130968989, 2130968990, 2130968994, 2130969104
        };
        ATTRS_11_1 = new int[] {
            16843840, 2130968643, 2130968655, 2130968656, 2130968657, 2130968658, 2130968660, 2130968661,
            2130968662, 2130969178, 2130969181
        };
        ATTRS_1_3 = new int[] {
            2130968619
        };
        ATTRS_13_1 = new int[] {
            16843071, 16843072, 2130968696, 2130968697, 2130968698, 2130968700, 2130968701, 2130968702,
            2130968803, 2130968804, 2130968805, 2130968806, 2130968807
        };
        // 2130969178 and 2130969181 sit at positions 35 and 36 here. The same pair is at positions
        // 0 and 1 in ATTRS_2_12 and at 9 and 10 in ATTRS_11_1.
        ATTRS_40_1 = new int[] {
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968708, 2130968709, 2130968711,
            2130968713, 2130968714, 2130968715, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721,
            2130968722, 2130968723, 2130968728, 2130968729, 2130968730, 2130968732, 2130968757, 2130968758,
            2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968885, 2130968938, 2130968951,
            2130968955, 2130969162, 2130969178, 2130969181, 2130969186, 2130969292, 2130969295
        };
        ATTRS_6_3 = new int[] {
            2130968707, 2130968724, 2130968725, 2130968726, 2130969201, 2130969202
        };
        ATTRS_16_1 = new int[] {
            2130968767, 2130968768, 2130968808, 2130968894, 2130968895, 2130968896, 2130968897, 2130968898,
            2130968899, 2130968900, 2130969164, 2130969166, 2130969225, 2130969308, 2130969309, 2130969319
        };
        // A two-value array has only positions 0 and 1 in range; a position of 2 or more throws on
        // read.
        ATTRS_2_4 = new int[] {
            2130969001, 2130969002
        };
        ATTRS_5_2 = new int[] {
            16843173, 16843551, 16844359, 2130968620, 2130968993
        };
        ATTRS_4_5 = new int[] {
            16843015, 2130968687, 2130968694, 2130968695
        };
        ATTRS_2_5 = new int[] {
            2130968992, 2130969223
        };
        ATTRS_7_2 = new int[] {
            16842931, 2130968998, 2130968999, 2130969000, 2130969044, 2130969053, 2130969054
        };
        ATTRS_8_4 = new int[] {
            2130968625, 2130968626, 2130968648, 2130968769, 2130968862, 2130968930, 2130969206, 2130969298
        };
        ATTRS_5_3 = new int[] {
            2130968873, 2130968901, 2130968938, 2130969186, 2130969198
        };
        ATTRS_2_6 = new int[] {
            2130968653, 2130968654
        };
        // The pair 2130969178 and 2130969181 lands at positions 12 and 13 here. These numbers are
        // found by counting from 0: 2130968643 is at 0 and 2130969355 is at 15.
        ATTRS_16_2 = new int[] {
            2130968643, 2130968644, 2130968663, 2130968873, 2130968885, 2130968908, 2130968909, 2130968938,
            2130968949, 2130969102, 2130969147, 2130969162, 2130969178, 2130969181, 2130969186, 2130969355
        };
        ATTRS_1_4 = new int[] {
            2130968653
        };
        ATTRS_2_7 = new int[] {
            2130968984, 2130969061
        };
        ATTRS_7_3 = new int[] {
            2130968919, 2130968920, 2130968921, 2130968922, 2130968923, 2130968924, 2130968925
        };
        ATTRS_10_1 = new int[] {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130968917, 2130968926, 2130968927, 2130968928,
            2130969331
        };
        ATTRS_3_1 = new int[] {
            16843017, 16843264, 2130968929
        };
        ATTRS_12_2 = new int[] {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
        };
        ATTRS_2_8 = new int[] {
            16843173, 16844052
        };
        ATTRS_9_1 = new int[] {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130968854, 2130968856, 2130969103, 2130969185
        };
        ATTRS_4_6 = new int[] {
            16842931, 16842996, 16842997, 16843137
        };
        ATTRS_2_9 = new int[] {
            16843436, 16843437
        };
        ATTRS_4_7 = new int[] {
            2130968636, 2130968637, 2130968638, 2130968639
        };
        ATTRS_5_4 = new int[] {
            2130969079, 2130969080, 2130969081, 2130969082, 2130969083
        };
        ATTRS_20_1 = new int[] {
            16843191, 16843192, 16843193, 16843194, 16843237, 2130968643, 2130968644, 2130968817, 2130968873,
            2130968950, 2130968952, 2130968953, 2130968954, 2130968956, 2130968957, 2130969162, 2130969178,
            2130969181, 2130969226, 2130969227
        };
        ATTRS_2_10 = new int[] {
            2130968706, 2130969202
        };
        ATTRS_9_2 = new int[] {
            16843277, 2130968844, 2130968845, 2130968846, 2130968847, 2130969154, 2130969371, 2130969372,
            2130969373
        };
        ATTRS_10_2 = new int[] {
            16843191, 16843192, 16843193, 16843194, 2130968968, 2130968977, 2130968978, 2130968985,
            2130968986, 2130968990
        };
        ATTRS_10_3 = new int[] {
            16843237, 2130968699, 2130968708, 2130968710, 2130969162, 2130969178, 2130969181, 2130969220,
            2130969226, 2130969227
        };
        // 2130969356 is at position 1 here. It is the only value in both ATTRS_1_5 and ATTRS_1_10,
        // where it sits at position 0.
        ATTRS_2_11 = new int[] {
            2130968694, 2130969356
        };
        ATTRS_1_5 = new int[] {
            2130969356
        };
        ATTRS_2_12 = new int[] {
            2130969178, 2130969181
        };
        // 2130969060 is at position 1 here. ATTRS_3_2 below holds the same two values after one
        // smaller value, so in that array it moves to position 2.
        ATTRS_2_13 = new int[] {
            16844159, 2130969060
        };
        // Starts with 16842804, which is smaller than both values of ATTRS_2_13, so ascending
        // order puts it first and pushes those two values to positions 1 and 2.
        ATTRS_3_2 = new int[] {
            16842804, 16844159, 2130969060
        };
        ATTRS_6_4 = new int[] {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
        };
        ATTRS_23_1 = new int[] {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968589, 2130968609, 2130968611, 2130968621, 2130968796,
            2130968956, 2130968957, 2130969125, 2130969184, 2130969324
        };
        ATTRS_9_3 = new int[] {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969146, 2130969228
        };
        // This array mixes values below and above 2130968576, and ascending order keeps all three
        // smaller values at positions 0 to 2.
        ATTRS_21_2 = new int[] {
            16842964, 16842973, 16843039, 2130968873, 2130968932, 2130968967, 2130968969, 2130968971,
            2130968972, 2130968973, 2130968974, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981,
            2130968982, 2130968983, 2130968987, 2130968990, 2130969104
        };
        ATTRS_3_3 = new int[] {
            16843126, 16843465, 2130969126
        };
        ATTRS_1_6 = new int[] {
            2130969217
        };
        ATTRS_2_14 = new int[] {
            2130969127, 2130969130
        };
        ATTRS_12_3 = new int[] {
            16842948, 16842987, 16842993, 2130968910, 2130968911, 2130968912, 2130968913, 2130968914,
            2130968997, 2130969161, 2130969205, 2130969211
        };
        ATTRS_1_7 = new int[] {
            2130968964
        };
        ATTRS_1_8 = new int[] {
            2130968659
        };
        ATTRS_17_1 = new int[] {
            16842970, 16843039, 16843296, 16843364, 2130968757, 2130968792, 2130968848, 2130968931,
            2130968958, 2130968996, 2130969150, 2130969151, 2130969172, 2130969173, 2130969229, 2130969234,
            2130969360
        };
        ATTRS_10_4 = new int[] {
            2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968818, 2130968819, 2130968820,
            2130968821, 2130968822
        };
        ATTRS_2_15 = new int[] {
            2130969203, 2130969204
        };
        ATTRS_6_5 = new int[] {
            16843039, 2130968610, 2130968622, 2130968640, 2130968873, 2130969099
        };
        ATTRS_5_5 = new int[] {
            16842930, 16843126, 16843131, 16843362, 2130969144
        };
        // Filled with exactly the values of ATTRS_6_2, in the same order, yet still created as a
        // separate array by its own new expression.
        ATTRS_6_6 = new int[] {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
        };
        ATTRS_1_9 = new int[] {
            16843161
        };
        ATTRS_14_1 = new int[] {
            16843044, 16843045, 16843074, 2130969187, 2130969209, 2130969237, 2130969238, 2130969240,
            2130969299, 2130969300, 2130969301, 2130969328, 2130969329, 2130969330
        };
        // Holds the same single value as ATTRS_1_5; a lookup finds it at position 0 in either
        // array.
        ATTRS_1_10 = new int[] {
            2130969356
        };
        ATTRS_3_4 = new int[] {
            16842754, 16842994, 16843087
        };
        ATTRS_25_1 = new int[] {
            2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248,
            2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255, 2130969256,
            2130969257, 2130969258, 2130969259, 2130969260, 2130969261, 2130969262, 2130969264, 2130969265,
            2130969266
        };
        // This array shares its last four values with ATTRS_21_1, but at other positions. For
        // example, 2130968918 is at position 12 here and at position 15 there, because that array
        // has three more values before it.
        ATTRS_16_3 = new int[] {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968918, 2130968927, 2130969267, 2130969294
        };
        // Holds 50 values, so positions 0 to 49 are in range. Position 49 holds 2130969216, and
        // position 45 holds 2130969212.
        ATTRS_50_1 = new int[] {
            16842906, 16843088, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676,
            2130968677, 2130968678, 2130968679, 2130968680, 2130968823, 2130968824, 2130968825, 2130968826,
            2130968827, 2130968828, 2130968877, 2130968878, 2130968879, 2130968880, 2130968881, 2130968882,
            2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891, 2130968934, 2130968935,
            2130968936, 2130968937, 2130968943, 2130968944, 2130968945, 2130968946, 2130969134, 2130969135,
            2130969136, 2130969137, 2130969138, 2130969178, 2130969181, 2130969212, 2130969213, 2130969214,
            2130969215, 2130969216
        };
        ATTRS_3_5 = new int[] {
            16842804, 2130968883, 2130968884
        };
        ATTRS_30_1 = new int[] {
            16842927, 16843072, 2130968688, 2130968765, 2130968766, 2130968797, 2130968798, 2130968799,
            2130968800, 2130968801, 2130968802, 2130969077, 2130969078, 2130969100, 2130969104, 2130969119,
            2130969120, 2130969144, 2130969230, 2130969231, 2130969232, 2130969308, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317
        };
        ATTRS_5_6 = new int[] {
            16842752, 16842970, 2130969128, 2130969129, 2130969296
        };
        ATTRS_3_6 = new int[] {
            16842964, 2130968643, 2130968644
        };
        ATTRS_1_11 = new int[] {
            16842948
        };
        // This is the final assignment in the static initializer. The JVM makes other threads that
        // read an array field wait until the initializer finishes, so no reader sees a field that
        // is still unassigned.
        ATTRS_3_7 = new int[] {
            16842960, 16842994, 16842995
        };
    }
}
