/*
 * Defines compile-time int constants for Android view ids, in two groups: letter-and-digit ids
 * (resUpper*, resLower*) and ids named after the views the screens use. Every value has the form
 * 0x7f0a____, with top byte 0x7f, type byte 0x0a and a 16-bit entry in the low half; the trailing
 * comment repeats the same number in decimal. The class keeps no state and has no methods, so
 * callers read the fields directly. Each field is a constant expression, so the compiler copies
 * its value into every class that uses it, and a changed value reaches a caller only after that
 * caller is recompiled.
 */
package app.ids;

/**
 * View resource ids.
 */
public final class ResourceIds {

    // upper case ids
    public static final int resUpperA = 0x7f0a0081;  //2131361921
    /**
     * The letter ids fall into eight tiers: the bare letter, then suffixes 0 through 6. Values
     * rise tier by tier, not in the order the fields are written. resUpperA0 (entry 0xec) lies
     * above every bare-letter id, including resUpperZ at 0x9e. The decimal comment is the hex
     * value read as an int: 0x7f0a0000 is 2131361792, and adding 0xec (236) gives 2131362028.
     */
    public static final int resUpperA0 = 0x7f0a00ec;  //2131362028
    /**
     * Inside one tier the upper-case values rise from A to Z. Tier 1 runs from 0x183 for
     * resUpperA1 to 0x1ba for resUpperZ1 and starts one entry above resLowerZ1 (0x182). Sorting
     * all these ids by value therefore interleaves the lower- and upper-case blocks tier by tier.
     */
    public static final int resUpperA1 = 0x7f0a0183;  //2131362179
    public static final int resUpperA2 = 0x7f0a023b;  //2131362363
    public static final int resUpperA3 = 0x7f0a02b4;  //2131362484
    public static final int resUpperA4 = 0x7f0a0308;  //2131362568
    public static final int resUpperA5 = 0x7f0a0344;  //2131362628
    public static final int resUpperA6 = 0x7f0a03cd;  //2131362765
    public static final int resUpperB = 0x7f0a0082;  //2131361922
    public static final int resUpperB0 = 0x7f0a00ed;  //2131362029
    public static final int resUpperB1 = 0x7f0a0184;  //2131362180
    public static final int resUpperB2 = 0x7f0a023c;  //2131362364
    public static final int resUpperB3 = 0x7f0a02b6;  //2131362486
    public static final int resUpperB4 = 0x7f0a0309;  //2131362569
    public static final int resUpperB5 = 0x7f0a0345;  //2131362629
    public static final int resUpperB6 = 0x7f0a03ce;  //2131362766
    public static final int resUpperC = 0x7f0a0083;  //2131361923
    public static final int resUpperC0 = 0x7f0a00ee;  //2131362030
    public static final int resUpperC1 = 0x7f0a0185;  //2131362181
    public static final int resUpperC2 = 0x7f0a023d;  //2131362365
    public static final int resUpperC3 = 0x7f0a02b7;  //2131362487
    public static final int resUpperC4 = 0x7f0a030a;  //2131362570
    public static final int resUpperC5 = 0x7f0a0346;  //2131362630
    public static final int resUpperC6 = 0x7f0a03cf;  //2131362767
    /**
     * Neighbouring letters do not always take adjacent entries. Entry 0x84 lies between resUpperC
     * (0x83) and resUpperD (0x85), and no constant in this class holds it, so adding one to one
     * letter's id does not reliably give the next letter's.
     */
    public static final int resUpperD = 0x7f0a0085;  //2131361925
    public static final int resUpperD0 = 0x7f0a00ef;  //2131362031
    public static final int resUpperD1 = 0x7f0a0186;  //2131362182
    public static final int resUpperD2 = 0x7f0a023e;  //2131362366
    public static final int resUpperD3 = 0x7f0a02b9;  //2131362489
    public static final int resUpperD4 = 0x7f0a030b;  //2131362571
    public static final int resUpperD5 = 0x7f0a0347;  //2131362631
    public static final int resUpperD6 = 0x7f0a03d0;  //2131362768
    public static final int resUpperE = 0x7f0a0086;  //2131361926
    public static final int resUpperE0 = 0x7f0a00f1;  //2131362033
    public static final int resUpperE1 = 0x7f0a018a;  //2131362186
    public static final int resUpperE2 = 0x7f0a023f;  //2131362367
    public static final int resUpperE3 = 0x7f0a02bb;  //2131362491
    public static final int resUpperE4 = 0x7f0a030c;  //2131362572
    public static final int resUpperE5 = 0x7f0a0348;  //2131362632
    public static final int resUpperE6 = 0x7f0a03d1;  //2131362769
    public static final int resUpperF = 0x7f0a0087;  //2131361927
    public static final int resUpperF0 = 0x7f0a00f2;  //2131362034
    public static final int resUpperF1 = 0x7f0a018b;  //2131362187
    public static final int resUpperF2 = 0x7f0a0240;  //2131362368
    public static final int resUpperF3 = 0x7f0a02bc;  //2131362492
    public static final int resUpperF4 = 0x7f0a030d;  //2131362573
    public static final int resUpperF5 = 0x7f0a0349;  //2131362633
    public static final int resUpperF6 = 0x7f0a03d2;  //2131362770
    public static final int resUpperG = 0x7f0a0088;  //2131361928
    public static final int resUpperG0 = 0x7f0a00f3;  //2131362035
    public static final int resUpperG1 = 0x7f0a018c;  //2131362188
    public static final int resUpperG2 = 0x7f0a0241;  //2131362369
    public static final int resUpperG3 = 0x7f0a02bd;  //2131362493
    public static final int resUpperG4 = 0x7f0a030e;  //2131362574
    public static final int resUpperG5 = 0x7f0a034a;  //2131362634
    public static final int resUpperG6 = 0x7f0a03d4;  //2131362772
    public static final int resUpperH = 0x7f0a0089;  //2131361929
    public static final int resUpperH0 = 0x7f0a00f4;  //2131362036
    public static final int resUpperH1 = 0x7f0a018d;  //2131362189
    public static final int resUpperH2 = 0x7f0a0242;  //2131362370
    public static final int resUpperH3 = 0x7f0a02be;  //2131362494
    public static final int resUpperH4 = 0x7f0a030f;  //2131362575
    public static final int resUpperH5 = 0x7f0a034b;  //2131362635
    /**
     * resUpperH6 at 0x3dc sits eight entries above resUpperG6 (0x3d4), and no field here holds the
     * entries in between.
     */
    public static final int resUpperH6 = 0x7f0a03dc;  //2131362780
    public static final int resUpperI = 0x7f0a008a;  //2131361930
    public static final int resUpperI0 = 0x7f0a00f5;  //2131362037
    public static final int resUpperI1 = 0x7f0a018e;  //2131362190
    public static final int resUpperI2 = 0x7f0a0243;  //2131362371
    public static final int resUpperI3 = 0x7f0a02bf;  //2131362495
    public static final int resUpperI4 = 0x7f0a0311;  //2131362577
    public static final int resUpperI5 = 0x7f0a034c;  //2131362636
    public static final int resUpperI6 = 0x7f0a03dd;  //2131362781
    public static final int resUpperJ = 0x7f0a008b;  //2131361931
    public static final int resUpperJ0 = 0x7f0a00f6;  //2131362038
    public static final int resUpperJ1 = 0x7f0a0190;  //2131362192
    public static final int resUpperJ2 = 0x7f0a0244;  //2131362372
    /**
     * resUpperJ3 at 0x2d2 is 19 entries above resUpperI3 (0x2bf), so ids of neighbouring letters
     * in one tier can be far apart even inside the upper-case block.
     */
    public static final int resUpperJ3 = 0x7f0a02d2;  //2131362514
    public static final int resUpperJ4 = 0x7f0a0312;  //2131362578
    public static final int resUpperJ5 = 0x7f0a034d;  //2131362637
    public static final int resUpperJ6 = 0x7f0a03df;  //2131362783
    public static final int resUpperK = 0x7f0a008c;  //2131361932
    public static final int resUpperK0 = 0x7f0a00f8;  //2131362040
    public static final int resUpperK1 = 0x7f0a0191;  //2131362193
    public static final int resUpperK2 = 0x7f0a0245;  //2131362373
    public static final int resUpperK3 = 0x7f0a02d4;  //2131362516
    public static final int resUpperK4 = 0x7f0a0313;  //2131362579
    public static final int resUpperK5 = 0x7f0a034e;  //2131362638
    /**
     * resUpperK6, at entry 0x3e0 (2131362784), is the largest value among all letter ids, because
     * tier 6 is the top tier and its upper-case block lies above the lower-case one. The named ids
     * begin at 0x3e2, so only 0x3e1 lies between the two groups.
     */
    public static final int resUpperK6 = 0x7f0a03e0;  //2131362784
    public static final int resUpperL = 0x7f0a008d;  //2131361933
    public static final int resUpperL0 = 0x7f0a00f9;  //2131362041
    public static final int resUpperL1 = 0x7f0a0198;  //2131362200
    public static final int resUpperL2 = 0x7f0a0246;  //2131362374
    public static final int resUpperL3 = 0x7f0a02d5;  //2131362517
    public static final int resUpperL4 = 0x7f0a0314;  //2131362580
    /**
     * From L onward the upper-case letters stop at suffix 5, while A through K also have a 6. Tier
     * 6 therefore holds 11 upper-case ids against 26 lower-case ones, and a loop over letters A to
     * Z with suffix 6 finds no upper-case field past K. That gives 193 upper-case fields: 8 each
     * for A to K and 7 each for the 15 letters after.
     */
    public static final int resUpperL5 = 0x7f0a0354;  //2131362644
    public static final int resUpperM = 0x7f0a0090;  //2131361936
    public static final int resUpperM0 = 0x7f0a00fb;  //2131362043
    public static final int resUpperM1 = 0x7f0a0199;  //2131362201
    public static final int resUpperM2 = 0x7f0a0247;  //2131362375
    public static final int resUpperM3 = 0x7f0a02d6;  //2131362518
    public static final int resUpperM4 = 0x7f0a0315;  //2131362581
    public static final int resUpperM5 = 0x7f0a0355;  //2131362645
    public static final int resUpperN = 0x7f0a0091;  //2131361937
    public static final int resUpperN0 = 0x7f0a00fc;  //2131362044
    public static final int resUpperN1 = 0x7f0a019b;  //2131362203
    public static final int resUpperN2 = 0x7f0a0248;  //2131362376
    public static final int resUpperN3 = 0x7f0a02d7;  //2131362519
    public static final int resUpperN4 = 0x7f0a0316;  //2131362582
    public static final int resUpperN5 = 0x7f0a0356;  //2131362646
    public static final int resUpperO = 0x7f0a0093;  //2131361939
    /**
     * resUpperO0 (0x102) and resUpperP0 (0x144) are 0x42, or 66, entries apart. In tier 0 the
     * lower-case block ends at 0xd7 (resLowerZ0) and the upper-case block starts at 0xec, so gaps
     * appear both inside blocks and between them.
     */
    public static final int resUpperO0 = 0x7f0a0102;  //2131362050
    public static final int resUpperO1 = 0x7f0a019c;  //2131362204
    public static final int resUpperO2 = 0x7f0a0249;  //2131362377
    public static final int resUpperO3 = 0x7f0a02d8;  //2131362520
    public static final int resUpperO4 = 0x7f0a0317;  //2131362583
    public static final int resUpperO5 = 0x7f0a0357;  //2131362647
    public static final int resUpperP = 0x7f0a0094;  //2131361940
    public static final int resUpperP0 = 0x7f0a0144;  //2131362116
    public static final int resUpperP1 = 0x7f0a01a9;  //2131362217
    public static final int resUpperP2 = 0x7f0a024a;  //2131362378
    public static final int resUpperP3 = 0x7f0a02d9;  //2131362521
    public static final int resUpperP4 = 0x7f0a0318;  //2131362584
    public static final int resUpperP5 = 0x7f0a0358;  //2131362648
    public static final int resUpperQ = 0x7f0a0095;  //2131361941
    public static final int resUpperQ0 = 0x7f0a0145;  //2131362117
    public static final int resUpperQ1 = 0x7f0a01aa;  //2131362218
    public static final int resUpperQ2 = 0x7f0a024b;  //2131362379
    public static final int resUpperQ3 = 0x7f0a02da;  //2131362522
    public static final int resUpperQ4 = 0x7f0a0319;  //2131362585
    /**
     * resUpperQ5 jumps from resUpperP5's 0x358 to 0x367. In tier 5 the upper-case values run from
     * 0x344 to 0x38a, all above resLowerZ5 at 0x343.
     */
    public static final int resUpperQ5 = 0x7f0a0367;  //2131362663
    public static final int resUpperR = 0x7f0a0096;  //2131361942
    public static final int resUpperR0 = 0x7f0a0146;  //2131362118
    public static final int resUpperR1 = 0x7f0a01ab;  //2131362219
    public static final int resUpperR2 = 0x7f0a024c;  //2131362380
    public static final int resUpperR3 = 0x7f0a02db;  //2131362523
    public static final int resUpperR4 = 0x7f0a031a;  //2131362586
    public static final int resUpperR5 = 0x7f0a0368;  //2131362664
    public static final int resUpperS = 0x7f0a0097;  //2131361943
    public static final int resUpperS0 = 0x7f0a0152;  //2131362130
    public static final int resUpperS1 = 0x7f0a01ad;  //2131362221
    public static final int resUpperS2 = 0x7f0a024e;  //2131362382
    public static final int resUpperS3 = 0x7f0a02dc;  //2131362524
    public static final int resUpperS4 = 0x7f0a031b;  //2131362587
    public static final int resUpperS5 = 0x7f0a0377;  //2131362679
    public static final int resUpperT = 0x7f0a0098;  //2131361944
    public static final int resUpperT0 = 0x7f0a0155;  //2131362133
    public static final int resUpperT1 = 0x7f0a01ae;  //2131362222
    public static final int resUpperT2 = 0x7f0a024f;  //2131362383
    public static final int resUpperT3 = 0x7f0a02dd;  //2131362525
    public static final int resUpperT4 = 0x7f0a031c;  //2131362588
    public static final int resUpperT5 = 0x7f0a0378;  //2131362680
    public static final int resUpperU = 0x7f0a0099;  //2131361945
    public static final int resUpperU0 = 0x7f0a0157;  //2131362135
    public static final int resUpperU1 = 0x7f0a01b1;  //2131362225
    public static final int resUpperU2 = 0x7f0a0250;  //2131362384
    public static final int resUpperU3 = 0x7f0a02de;  //2131362526
    public static final int resUpperU4 = 0x7f0a031d;  //2131362589
    public static final int resUpperU5 = 0x7f0a0385;  //2131362693
    public static final int resUpperV = 0x7f0a009a;  //2131361946
    public static final int resUpperV0 = 0x7f0a015c;  //2131362140
    public static final int resUpperV1 = 0x7f0a01b4;  //2131362228
    public static final int resUpperV2 = 0x7f0a0251;  //2131362385
    public static final int resUpperV3 = 0x7f0a02df;  //2131362527
    public static final int resUpperV4 = 0x7f0a031e;  //2131362590
    public static final int resUpperV5 = 0x7f0a0386;  //2131362694
    public static final int resUpperW = 0x7f0a009b;  //2131361947
    public static final int resUpperW0 = 0x7f0a015d;  //2131362141
    public static final int resUpperW1 = 0x7f0a01b6;  //2131362230
    public static final int resUpperW2 = 0x7f0a0252;  //2131362386
    public static final int resUpperW3 = 0x7f0a02e0;  //2131362528
    public static final int resUpperW4 = 0x7f0a031f;  //2131362591
    public static final int resUpperW5 = 0x7f0a0387;  //2131362695
    public static final int resUpperX = 0x7f0a009c;  //2131361948
    public static final int resUpperX0 = 0x7f0a015e;  //2131362142
    public static final int resUpperX1 = 0x7f0a01b7;  //2131362231
    public static final int resUpperX2 = 0x7f0a0253;  //2131362387
    public static final int resUpperX3 = 0x7f0a02e1;  //2131362529
    public static final int resUpperX4 = 0x7f0a0320;  //2131362592
    public static final int resUpperX5 = 0x7f0a0388;  //2131362696
    public static final int resUpperY = 0x7f0a009d;  //2131361949
    public static final int resUpperY0 = 0x7f0a015f;  //2131362143
    public static final int resUpperY1 = 0x7f0a01b8;  //2131362232
    public static final int resUpperY2 = 0x7f0a0254;  //2131362388
    public static final int resUpperY3 = 0x7f0a02e2;  //2131362530
    public static final int resUpperY4 = 0x7f0a0321;  //2131362593
    public static final int resUpperY5 = 0x7f0a0389;  //2131362697
    public static final int resUpperZ = 0x7f0a009e;  //2131361950
    public static final int resUpperZ0 = 0x7f0a0164;  //2131362148
    public static final int resUpperZ1 = 0x7f0a01ba;  //2131362234
    public static final int resUpperZ2 = 0x7f0a0255;  //2131362389
    public static final int resUpperZ3 = 0x7f0a02e3;  //2131362531
    public static final int resUpperZ4 = 0x7f0a0323;  //2131362595
    /**
     * resUpperZ5 (0x38a, 2131362698) closes tier 5. Tier 6 opens with resLowerA6 at 0x38f, and no
     * field here holds 0x38b to 0x38e.
     */
    public static final int resUpperZ5 = 0x7f0a038a;  //2131362698

    // lower case ids
    public static final int resLowerA = 0x7f0a002b;  //2131361835
    /**
     * The lower-case ids use the same eight tiers, and in every tier the lower-case block lies
     * wholly below the upper-case block. The bare letters run from resLowerA at 0x2b to resLowerZ
     * at 0x80, one entry below resUpperA at 0x81. Tier 0 runs from 0x9f here to 0xd7, just above
     * resUpperZ at 0x9e.
     */
    public static final int resLowerA0 = 0x7f0a009f;  //2131361951
    public static final int resLowerA1 = 0x7f0a0165;  //2131362149
    public static final int resLowerA2 = 0x7f0a01bb;  //2131362235
    public static final int resLowerA3 = 0x7f0a0256;  //2131362390
    public static final int resLowerA4 = 0x7f0a02e6;  //2131362534
    public static final int resLowerA5 = 0x7f0a0324;  //2131362596
    /**
     * resLowerA6 (0x38f) begins tier 6. Unlike the upper-case set, every lower-case letter from A
     * to Z carries all eight tiers, giving 26 ids per tier and 208 lower-case fields in all.
     */
    public static final int resLowerA6 = 0x7f0a038f;  //2131362703
    public static final int resLowerB = 0x7f0a002c;  //2131361836
    public static final int resLowerB0 = 0x7f0a00a0;  //2131361952
    public static final int resLowerB1 = 0x7f0a0166;  //2131362150
    public static final int resLowerB2 = 0x7f0a01bd;  //2131362237
    public static final int resLowerB3 = 0x7f0a0257;  //2131362391
    public static final int resLowerB4 = 0x7f0a02e8;  //2131362536
    public static final int resLowerB5 = 0x7f0a0325;  //2131362597
    public static final int resLowerB6 = 0x7f0a0390;  //2131362704
    /**
     * resLowerC at 0x67 lies 0x3b (59) entries above resLowerB at 0x2c, the widest step among the
     * bare lower-case letters. The rest of that tier advances by one or two entries.
     */
    public static final int resLowerC = 0x7f0a0067;  //2131361895
    public static final int resLowerC0 = 0x7f0a00a2;  //2131361954
    public static final int resLowerC1 = 0x7f0a0167;  //2131362151
    public static final int resLowerC2 = 0x7f0a01c4;  //2131362244
    public static final int resLowerC3 = 0x7f0a0258;  //2131362392
    public static final int resLowerC4 = 0x7f0a02e9;  //2131362537
    public static final int resLowerC5 = 0x7f0a0326;  //2131362598
    public static final int resLowerC6 = 0x7f0a0391;  //2131362705
    public static final int resLowerD = 0x7f0a0068;  //2131361896
    public static final int resLowerD0 = 0x7f0a00a3;  //2131361955
    public static final int resLowerD1 = 0x7f0a0168;  //2131362152
    public static final int resLowerD2 = 0x7f0a01c5;  //2131362245
    public static final int resLowerD3 = 0x7f0a0259;  //2131362393
    public static final int resLowerD4 = 0x7f0a02ea;  //2131362538
    public static final int resLowerD5 = 0x7f0a032b;  //2131362603
    public static final int resLowerD6 = 0x7f0a0392;  //2131362706
    public static final int resLowerE = 0x7f0a0069;  //2131361897
    public static final int resLowerE0 = 0x7f0a00a4;  //2131361956
    public static final int resLowerE1 = 0x7f0a0169;  //2131362153
    public static final int resLowerE2 = 0x7f0a01c6;  //2131362246
    public static final int resLowerE3 = 0x7f0a025a;  //2131362394
    public static final int resLowerE4 = 0x7f0a02eb;  //2131362539
    public static final int resLowerE5 = 0x7f0a032e;  //2131362606
    public static final int resLowerE6 = 0x7f0a0393;  //2131362707
    public static final int resLowerF = 0x7f0a006b;  //2131361899
    public static final int resLowerF0 = 0x7f0a00a5;  //2131361957
    public static final int resLowerF1 = 0x7f0a016b;  //2131362155
    public static final int resLowerF2 = 0x7f0a01c7;  //2131362247
    public static final int resLowerF3 = 0x7f0a025b;  //2131362395
    public static final int resLowerF4 = 0x7f0a02ec;  //2131362540
    public static final int resLowerF5 = 0x7f0a032f;  //2131362607
    public static final int resLowerF6 = 0x7f0a0394;  //2131362708
    public static final int resLowerG = 0x7f0a006c;  //2131361900
    public static final int resLowerG0 = 0x7f0a00a6;  //2131361958
    public static final int resLowerG1 = 0x7f0a016c;  //2131362156
    public static final int resLowerG2 = 0x7f0a01c8;  //2131362248
    public static final int resLowerG3 = 0x7f0a025c;  //2131362396
    public static final int resLowerG4 = 0x7f0a02ed;  //2131362541
    public static final int resLowerG5 = 0x7f0a0330;  //2131362608
    /**
     * resLowerG6 (0x3a2) is 14 entries above resLowerF6 (0x394). The first six lower-case tier-6
     * ids, A6 to F6, take consecutive entries from 0x38f, and the run breaks here.
     */
    public static final int resLowerG6 = 0x7f0a03a2;  //2131362722
    public static final int resLowerH = 0x7f0a006d;  //2131361901
    public static final int resLowerH0 = 0x7f0a00a7;  //2131361959
    public static final int resLowerH1 = 0x7f0a016e;  //2131362158
    public static final int resLowerH2 = 0x7f0a01c9;  //2131362249
    public static final int resLowerH3 = 0x7f0a0265;  //2131362405
    public static final int resLowerH4 = 0x7f0a02ee;  //2131362542
    public static final int resLowerH5 = 0x7f0a0331;  //2131362609
    public static final int resLowerH6 = 0x7f0a03a3;  //2131362723
    public static final int resLowerI = 0x7f0a006e;  //2131361902
    public static final int resLowerI0 = 0x7f0a00aa;  //2131361962
    public static final int resLowerI1 = 0x7f0a016f;  //2131362159
    public static final int resLowerI2 = 0x7f0a01d3;  //2131362259
    public static final int resLowerI3 = 0x7f0a0270;  //2131362416
    public static final int resLowerI4 = 0x7f0a02ef;  //2131362543
    public static final int resLowerI5 = 0x7f0a0332;  //2131362610
    public static final int resLowerI6 = 0x7f0a03a4;  //2131362724
    public static final int resLowerJ = 0x7f0a006f;  //2131361903
    public static final int resLowerJ0 = 0x7f0a00ab;  //2131361963
    public static final int resLowerJ1 = 0x7f0a0170;  //2131362160
    public static final int resLowerJ2 = 0x7f0a01d6;  //2131362262
    public static final int resLowerJ3 = 0x7f0a0271;  //2131362417
    public static final int resLowerJ4 = 0x7f0a02f0;  //2131362544
    public static final int resLowerJ5 = 0x7f0a0333;  //2131362611
    public static final int resLowerJ6 = 0x7f0a03a5;  //2131362725
    public static final int resLowerK = 0x7f0a0070;  //2131361904
    public static final int resLowerK0 = 0x7f0a00ac;  //2131361964
    public static final int resLowerK1 = 0x7f0a0171;  //2131362161
    public static final int resLowerK2 = 0x7f0a01dc;  //2131362268
    public static final int resLowerK3 = 0x7f0a0272;  //2131362418
    public static final int resLowerK4 = 0x7f0a02f1;  //2131362545
    public static final int resLowerK5 = 0x7f0a0334;  //2131362612
    public static final int resLowerK6 = 0x7f0a03a6;  //2131362726
    public static final int resLowerL = 0x7f0a0071;  //2131361905
    public static final int resLowerL0 = 0x7f0a00ae;  //2131361966
    public static final int resLowerL1 = 0x7f0a0172;  //2131362162
    /**
     * resLowerL2 at 0x20f is 0x33 (51) entries above resLowerK2 (0x1dc). Tier 2's lower-case block
     * spans 0x1bb to 0x239, 126 entries apart for only 26 ids, so the number of ids in a tier
     * cannot be read from the gap between its first and last values.
     */
    public static final int resLowerL2 = 0x7f0a020f;  //2131362319
    public static final int resLowerL3 = 0x7f0a0286;  //2131362438
    public static final int resLowerL4 = 0x7f0a02f2;  //2131362546
    public static final int resLowerL5 = 0x7f0a0335;  //2131362613
    public static final int resLowerL6 = 0x7f0a03a8;  //2131362728
    public static final int resLowerM = 0x7f0a0072;  //2131361906
    public static final int resLowerM0 = 0x7f0a00b0;  //2131361968
    public static final int resLowerM1 = 0x7f0a0173;  //2131362163
    public static final int resLowerM2 = 0x7f0a0213;  //2131362323
    public static final int resLowerM3 = 0x7f0a02a5;  //2131362469
    public static final int resLowerM4 = 0x7f0a02f3;  //2131362547
    public static final int resLowerM5 = 0x7f0a0336;  //2131362614
    public static final int resLowerM6 = 0x7f0a03a9;  //2131362729
    public static final int resLowerN = 0x7f0a0073;  //2131361907
    public static final int resLowerN0 = 0x7f0a00b3;  //2131361971
    public static final int resLowerN1 = 0x7f0a0174;  //2131362164
    public static final int resLowerN2 = 0x7f0a0229;  //2131362345
    public static final int resLowerN3 = 0x7f0a02a7;  //2131362471
    public static final int resLowerN4 = 0x7f0a02f4;  //2131362548
    public static final int resLowerN5 = 0x7f0a0337;  //2131362615
    public static final int resLowerN6 = 0x7f0a03aa;  //2131362730
    public static final int resLowerO = 0x7f0a0074;  //2131361908
    public static final int resLowerO0 = 0x7f0a00b4;  //2131361972
    public static final int resLowerO1 = 0x7f0a0175;  //2131362165
    public static final int resLowerO2 = 0x7f0a022b;  //2131362347
    public static final int resLowerO3 = 0x7f0a02a8;  //2131362472
    public static final int resLowerO4 = 0x7f0a02f5;  //2131362549
    public static final int resLowerO5 = 0x7f0a0338;  //2131362616
    public static final int resLowerO6 = 0x7f0a03ad;  //2131362733
    public static final int resLowerP = 0x7f0a0075;  //2131361909
    public static final int resLowerP0 = 0x7f0a00b5;  //2131361973
    public static final int resLowerP1 = 0x7f0a0176;  //2131362166
    public static final int resLowerP2 = 0x7f0a022c;  //2131362348
    public static final int resLowerP3 = 0x7f0a02a9;  //2131362473
    public static final int resLowerP4 = 0x7f0a02f7;  //2131362551
    public static final int resLowerP5 = 0x7f0a0339;  //2131362617
    public static final int resLowerP6 = 0x7f0a03ae;  //2131362734
    public static final int resLowerQ = 0x7f0a0076;  //2131361910
    public static final int resLowerQ0 = 0x7f0a00b6;  //2131361974
    public static final int resLowerQ1 = 0x7f0a0177;  //2131362167
    public static final int resLowerQ2 = 0x7f0a022d;  //2131362349
    public static final int resLowerQ3 = 0x7f0a02aa;  //2131362474
    public static final int resLowerQ4 = 0x7f0a02f8;  //2131362552
    public static final int resLowerQ5 = 0x7f0a033a;  //2131362618
    public static final int resLowerQ6 = 0x7f0a03af;  //2131362735
    public static final int resLowerR = 0x7f0a0078;  //2131361912
    public static final int resLowerR0 = 0x7f0a00bc;  //2131361980
    public static final int resLowerR1 = 0x7f0a0178;  //2131362168
    public static final int resLowerR2 = 0x7f0a022e;  //2131362350
    public static final int resLowerR3 = 0x7f0a02ab;  //2131362475
    public static final int resLowerR4 = 0x7f0a02fd;  //2131362557
    public static final int resLowerR5 = 0x7f0a033b;  //2131362619
    public static final int resLowerR6 = 0x7f0a03b0;  //2131362736
    public static final int resLowerS = 0x7f0a0079;  //2131361913
    public static final int resLowerS0 = 0x7f0a00bd;  //2131361981
    public static final int resLowerS1 = 0x7f0a0179;  //2131362169
    public static final int resLowerS2 = 0x7f0a022f;  //2131362351
    public static final int resLowerS3 = 0x7f0a02ac;  //2131362476
    public static final int resLowerS4 = 0x7f0a02ff;  //2131362559
    public static final int resLowerS5 = 0x7f0a033c;  //2131362620
    public static final int resLowerS6 = 0x7f0a03b1;  //2131362737
    public static final int resLowerT = 0x7f0a007a;  //2131361914
    /**
     * resLowerT0 (0xcc) is 15 entries above resLowerS0 (0xbd), while U0 to Y0 that follow it take
     * consecutive entries up to 0xd1.
     */
    public static final int resLowerT0 = 0x7f0a00cc;  //2131361996
    public static final int resLowerT1 = 0x7f0a017a;  //2131362170
    public static final int resLowerT2 = 0x7f0a0230;  //2131362352
    public static final int resLowerT3 = 0x7f0a02ad;  //2131362477
    public static final int resLowerT4 = 0x7f0a0300;  //2131362560
    public static final int resLowerT5 = 0x7f0a033d;  //2131362621
    public static final int resLowerT6 = 0x7f0a03bb;  //2131362747
    public static final int resLowerU = 0x7f0a007b;  //2131361915
    public static final int resLowerU0 = 0x7f0a00cd;  //2131361997
    public static final int resLowerU1 = 0x7f0a017c;  //2131362172
    public static final int resLowerU2 = 0x7f0a0231;  //2131362353
    public static final int resLowerU3 = 0x7f0a02ae;  //2131362478
    public static final int resLowerU4 = 0x7f0a0301;  //2131362561
    public static final int resLowerU5 = 0x7f0a033e;  //2131362622
    public static final int resLowerU6 = 0x7f0a03bc;  //2131362748
    public static final int resLowerV = 0x7f0a007c;  //2131361916
    public static final int resLowerV0 = 0x7f0a00ce;  //2131361998
    public static final int resLowerV1 = 0x7f0a017d;  //2131362173
    public static final int resLowerV2 = 0x7f0a0232;  //2131362354
    public static final int resLowerV3 = 0x7f0a02af;  //2131362479
    public static final int resLowerV4 = 0x7f0a0302;  //2131362562
    public static final int resLowerV5 = 0x7f0a033f;  //2131362623
    public static final int resLowerV6 = 0x7f0a03bd;  //2131362749
    public static final int resLowerW = 0x7f0a007d;  //2131361917
    public static final int resLowerW0 = 0x7f0a00cf;  //2131361999
    public static final int resLowerW1 = 0x7f0a017e;  //2131362174
    public static final int resLowerW2 = 0x7f0a0233;  //2131362355
    public static final int resLowerW3 = 0x7f0a02b0;  //2131362480
    public static final int resLowerW4 = 0x7f0a0303;  //2131362563
    public static final int resLowerW5 = 0x7f0a0340;  //2131362624
    public static final int resLowerW6 = 0x7f0a03bf;  //2131362751
    public static final int resLowerX = 0x7f0a007e;  //2131361918
    public static final int resLowerX0 = 0x7f0a00d0;  //2131362000
    public static final int resLowerX1 = 0x7f0a017f;  //2131362175
    public static final int resLowerX2 = 0x7f0a0237;  //2131362359
    public static final int resLowerX3 = 0x7f0a02b1;  //2131362481
    public static final int resLowerX4 = 0x7f0a0304;  //2131362564
    public static final int resLowerX5 = 0x7f0a0341;  //2131362625
    public static final int resLowerX6 = 0x7f0a03c0;  //2131362752
    public static final int resLowerY = 0x7f0a007f;  //2131361919
    public static final int resLowerY0 = 0x7f0a00d1;  //2131362001
    public static final int resLowerY1 = 0x7f0a0181;  //2131362177
    public static final int resLowerY2 = 0x7f0a0238;  //2131362360
    public static final int resLowerY3 = 0x7f0a02b2;  //2131362482
    public static final int resLowerY4 = 0x7f0a0305;  //2131362565
    public static final int resLowerY5 = 0x7f0a0342;  //2131362626
    /**
     * resLowerY6 at 0x3cb is 11 entries above resLowerX6 at 0x3c0.
     */
    public static final int resLowerY6 = 0x7f0a03cb;  //2131362763
    public static final int resLowerZ = 0x7f0a0080;  //2131361920
    public static final int resLowerZ0 = 0x7f0a00d7;  //2131362007
    public static final int resLowerZ1 = 0x7f0a0182;  //2131362178
    public static final int resLowerZ2 = 0x7f0a0239;  //2131362361
    public static final int resLowerZ3 = 0x7f0a02b3;  //2131362483
    public static final int resLowerZ4 = 0x7f0a0307;  //2131362567
    public static final int resLowerZ5 = 0x7f0a0343;  //2131362627
    /**
     * resLowerZ6 (0x3cc, 2131362764) is the top lower-case value and sits one entry below
     * resUpperA6 (0x3cd). The same hand-off appears in the bare tier, where resLowerZ (0x80) is
     * followed by resUpperA (0x81).
     */
    public static final int resLowerZ6 = 0x7f0a03cc;  //2131362764

    // named ids
    /**
     * Ids the screens look views up by. Each follows the last lower- and upper-case id, from 0x3e1
     * on in name order, and res/values/public.xml pins the resource of the same name to the same
     * value, so R.id.x == ResourceIds.x for the layouts and menus that declare @+id/x.
     */
    // the error state's retry button (@+id/btnErrorRetry), made unclickable while loading
    public static final int actionButton = 0x7f0a03ef;  //2131362799
    /**
     * Apart from actionButton, the named ids take consecutive entries in the order written,
     * starting here at 0x3e2 and rising by one per field. The order is by character code, the
     * order String.compareTo gives, so capitals, digits and underscores sort by their code values
     * rather than alphabetically. Keeping this layout while adding a name in its sorted place
     * would move every later value up by one.
     */
    public static final int assetArrow = 0x7f0a03e2;  //2131362786
    public static final int assetCount = 0x7f0a03e3;  //2131362787
    public static final int assetDivider = 0x7f0a03e4;  //2131362788
    public static final int assetDocuments = 0x7f0a03e5;  //2131362789
    public static final int assetHeader = 0x7f0a03e6;  //2131362790
    public static final int assetName = 0x7f0a03e7;  //2131362791
    public static final int avatarBackground = 0x7f0a03e8;  //2131362792
    public static final int avatarImage = 0x7f0a03e9;  //2131362793
    public static final int bottomNavigation = 0x7f0a03ea;  //2131362794
    public static final int bottomSheetBackground = 0x7f0a03eb;  //2131362795
    public static final int bottomSheetChatBotProduct = 0x7f0a03ec;  //2131362796
    public static final int btnCloseBottomSheetChatBotProduct = 0x7f0a03ed;  //2131362797
    public static final int btnCloseChatBot = 0x7f0a03ee;  //2131362798
    /**
     * btnErrorRetry's entry, 0x3ef (2131362799), is also held by actionButton. It is the only
     * value in this class held by two fields: the letter ids all differ and stay below 0x3e2, and
     * the rest of the named run rises by one per field.
     */
    public static final int btnErrorRetry = 0x7f0a03ef;  //2131362799
    public static final int btnSendMessage = 0x7f0a03f0;  //2131362800
    public static final int buttonLike = 0x7f0a03f1;  //2131362801
    public static final int category_item = 0x7f0a03f2;  //2131362802
    public static final int childName = 0x7f0a03f3;  //2131362803
    public static final int childSku = 0x7f0a03f4;  //2131362804
    public static final int childStatus = 0x7f0a03f5;  //2131362805
    public static final int childrenArrow = 0x7f0a03f6;  //2131362806
    public static final int childrenDivider = 0x7f0a03f7;  //2131362807
    public static final int childrenHeader = 0x7f0a03f8;  //2131362808
    public static final int childrenItemName = 0x7f0a03f9;  //2131362809
    public static final int childrenItemPrice = 0x7f0a03fa;  //2131362810
    public static final int childrenItemPriceProgress = 0x7f0a03fb;  //2131362811
    public static final int childrenItemSku = 0x7f0a03fc;  //2131362812
    public static final int childrenItemStatus = 0x7f0a03fd;  //2131362813
    public static final int childrenList = 0x7f0a03fe;  //2131362814
    public static final int childrenName = 0x7f0a03ff;  //2131362815
    public static final int childrenSectionItems = 0x7f0a0400;  //2131362816
    public static final int childrenSectionName = 0x7f0a0401;  //2131362817
    public static final int childrenSections = 0x7f0a0402;  //2131362818
    public static final int closeButton = 0x7f0a0403;  //2131362819
    public static final int compareCheckBox = 0x7f0a0404;  //2131362820
    public static final int compareRecycler = 0x7f0a0405;  //2131362821
    public static final int compareSelector = 0x7f0a0406;  //2131362822
    public static final int confirmButton = 0x7f0a0407;  //2131362823
    public static final int containerFavorite = 0x7f0a0408;  //2131362824
    /**
     * content takes 0x409, one above containerFavorite, because after the shared prefix cont the
     * letter e follows a. Short generic names such as content, date, divider, text and title take
     * their entries by the same rule as every other name.
     */
    public static final int content = 0x7f0a0409;  //2131362825
    public static final int date = 0x7f0a040a;  //2131362826
    public static final int divider = 0x7f0a040b;  //2131362827
    public static final int editChoiceRegion = 0x7f0a040c;  //2131362828
    public static final int editEmail = 0x7f0a040d;  //2131362829
    public static final int editIssueType = 0x7f0a040e;  //2131362830
    public static final int editMessage = 0x7f0a040f;  //2131362831
    public static final int editSubject = 0x7f0a0410;  //2131362832
    public static final int emptySearchGroup = 0x7f0a0411;  //2131362833
    public static final int emptyStateImage = 0x7f0a0412;  //2131362834
    public static final int emptyText = 0x7f0a0413;  //2131362835
    public static final int errorText = 0x7f0a0414;  //2131362836
    public static final int expandArrow = 0x7f0a0415;  //2131362837
    public static final int favoritesRecyclerView = 0x7f0a0416;  //2131362838
    public static final int filtersCountText = 0x7f0a0417;  //2131362839
    public static final int firstInitialText = 0x7f0a0418;  //2131362840
    public static final int firstProductCategory = 0x7f0a0419;  //2131362841
    public static final int firstProductId = 0x7f0a041a;  //2131362842
    public static final int firstProductName = 0x7f0a041b;  //2131362843
    public static final int firstSpecificationValue = 0x7f0a041c;  //2131362844
    public static final int footnoteId = 0x7f0a041d;  //2131362845
    public static final int footnoteValue = 0x7f0a041e;  //2131362846
    public static final int guestIcon = 0x7f0a041f;  //2131362847
    public static final int guestIconLabel = 0x7f0a0420;  //2131362848
    public static final int guestSelectableIcon = 0x7f0a0421;  //2131362849
    public static final int guestSelectableLabel = 0x7f0a0422;  //2131362850
    public static final int guestTextLabel = 0x7f0a0423;  //2131362851
    public static final int highlightedScoreIcon = 0x7f0a0424;  //2131362852
    public static final int highlightedScoreText = 0x7f0a0425;  //2131362853
    public static final int imageAssetImage = 0x7f0a0426;  //2131362854
    public static final int imageCheck = 0x7f0a0427;  //2131362855
    public static final int imageClose = 0x7f0a0428;  //2131362856
    public static final int imageExpand = 0x7f0a0429;  //2131362857
    public static final int imageFavorite = 0x7f0a042a;  //2131362858
    public static final int imageLike = 0x7f0a042b;  //2131362859
    public static final int imageProduct = 0x7f0a042c;  //2131362860
    public static final int imageProductBottomSheetChatBot = 0x7f0a042d;  //2131362861
    public static final int imageView = 0x7f0a042e;  //2131362862
    public static final int imageViewed = 0x7f0a042f;  //2131362863
    /**
     * image_product_one (0x430) follows imageViewed (0x42f) because the underscore, code 95, sorts
     * after every capital letter (codes 65 to 90). imageView comes before imageViewed because a
     * name sorts before any longer name it begins.
     */
    public static final int image_product_one = 0x7f0a0430;  //2131362864
    public static final int image_product_two = 0x7f0a0431;  //2131362865
    public static final int itemContent = 0x7f0a0432;  //2131362866
    public static final int itemHeader = 0x7f0a0433;  //2131362867
    public static final int itemImageFavorites = 0x7f0a0434;  //2131362868
    public static final int itemTitle = 0x7f0a0435;  //2131362869
    public static final int lastInitialText = 0x7f0a0436;  //2131362870
    public static final int latestUpdatesPager = 0x7f0a0437;  //2131362871
    public static final int latestUpdatesSection = 0x7f0a0438;  //2131362872
    public static final int latestUpdatesTabs = 0x7f0a0439;  //2131362873
    public static final int layoutForm = 0x7f0a043a;  //2131362874
    public static final int layoutLocale = 0x7f0a043b;  //2131362875
    public static final int layoutProduct = 0x7f0a043c;  //2131362876
    public static final int layoutProductBottomSheetChatBot = 0x7f0a043d;  //2131362877
    public static final int loadingView = 0x7f0a043e;  //2131362878
    public static final int menuIcon = 0x7f0a043f;  //2131362879
    public static final int menuIconLabel = 0x7f0a0440;  //2131362880
    public static final int nameText = 0x7f0a0441;  //2131362881
    public static final int noResultsText = 0x7f0a0442;  //2131362882
    public static final int optionsGroup = 0x7f0a0443;  //2131362883
    public static final int overviewFootnotes = 0x7f0a0444;  //2131362884
    public static final int overviewText = 0x7f0a0445;  //2131362885
    // podcastContainer to podcastViewsText: the views of podcast_item under their layout names (llPodcastItem, tvPodcast*, ivPodcast*)
    public static final int podcastContainer = 0x7f0a0446;  //2131362886
    /**
     * podcastDateDuration (0x447) sorts before podcastDateText (0x448) because D comes before T
     * after the shared prefix podcastDate. A new podcast name placed here in sorted order would
     * shift every later value, up to view_all, by one, and each caller would then need recompiling
     * to see the change.
     */
    public static final int podcastDateDuration = 0x7f0a0447;  //2131362887
    public static final int podcastDateText = 0x7f0a0448;  //2131362888
    public static final int podcastDescription = 0x7f0a0449;  //2131362889
    public static final int podcastDescriptionText = 0x7f0a044a;  //2131362890
    public static final int podcastImage = 0x7f0a044b;  //2131362891
    public static final int podcastLayout = 0x7f0a044c;  //2131362892
    /**
     * podcastLikeCount (0x44d) sorts before podcastLikedIcon (0x44e) because, after podcastLike,
     * the capital C (67) is below the lower-case d (100).
     */
    public static final int podcastLikeCount = 0x7f0a044d;  //2131362893
    public static final int podcastLikedIcon = 0x7f0a044e;  //2131362894
    public static final int podcastLikesText = 0x7f0a044f;  //2131362895
    public static final int podcastTitle = 0x7f0a0450;  //2131362896
    public static final int podcastTitleText = 0x7f0a0451;  //2131362897
    public static final int podcastViewCount = 0x7f0a0452;  //2131362898
    public static final int podcastViewedIcon = 0x7f0a0453;  //2131362899
    public static final int podcastViewsText = 0x7f0a0454;  //2131362900
    public static final int podcastsButton = 0x7f0a0455;  //2131362901
    public static final int priceLoading = 0x7f0a0456;  //2131362902
    public static final int priceText = 0x7f0a0457;  //2131362903
    public static final int printerList = 0x7f0a0458;  //2131362904
    public static final int printerName = 0x7f0a0459;  //2131362905
    public static final int printerSku = 0x7f0a045a;  //2131362906
    public static final int privateLayout = 0x7f0a045b;  //2131362907
    /**
     * product1_spec (0x45c) comes directly after privateLayout and before productDescriptionList,
     * because the digit 1 (code 49) sorts below every letter. product2_spec follows it for the
     * same reason.
     */
    public static final int product1_spec = 0x7f0a045c;  //2131362908
    public static final int product2_spec = 0x7f0a045d;  //2131362909
    public static final int productDescriptionList = 0x7f0a045e;  //2131362910
    public static final int productExtraView = 0x7f0a045f;  //2131362911
    public static final int productLayout = 0x7f0a0460;  //2131362912
    public static final int productName = 0x7f0a0461;  //2131362913
    public static final int productNameText = 0x7f0a0462;  //2131362914
    public static final int productPrice = 0x7f0a0463;  //2131362915
    public static final int productPriceText = 0x7f0a0464;  //2131362916
    public static final int productVariant = 0x7f0a0465;  //2131362917
    /**
     * product_image (0x466) sits after productVariant (0x465) because of the underscore. It comes
     * before product_one and product_two, since the letters after the shared prefix product_ order
     * them: i, then o, then t.
     */
    public static final int product_image = 0x7f0a0466;  //2131362918
    public static final int product_one = 0x7f0a0467;  //2131362919
    public static final int product_two = 0x7f0a0468;  //2131362920
    public static final int productsButton = 0x7f0a0469;  //2131362921
    public static final int progressBar = 0x7f0a046a;  //2131362922
    public static final int progressPrice = 0x7f0a046b;  //2131362923
    public static final int progressShowMore = 0x7f0a046c;  //2131362924
    public static final int rankText = 0x7f0a046d;  //2131362925
    public static final int recyclerButtonsBottomSheetChatBot = 0x7f0a046e;  //2131362926
    public static final int recyclerLocales = 0x7f0a046f;  //2131362927
    public static final int recyclerViewDownloadedFiles = 0x7f0a0470;  //2131362928
    public static final int recyclerViewProducts = 0x7f0a0471;  //2131362929
    /**
     * recycler_view (0x472) follows recyclerViewProducts (0x471) because at the ninth character
     * the capital V (86) is below the underscore (95).
     */
    public static final int recycler_view = 0x7f0a0472;  //2131362930
    public static final int resultCount = 0x7f0a0473;  //2131362931
    public static final int resultsList = 0x7f0a0474;  //2131362932
    public static final int scoreIcon = 0x7f0a0475;  //2131362933
    public static final int scoreText = 0x7f0a0476;  //2131362934
    public static final int scrollView = 0x7f0a0477;  //2131362935
    public static final int searchView = 0x7f0a0478;  //2131362936
    public static final int secondProductCategory = 0x7f0a0479;  //2131362937
    public static final int secondProductId = 0x7f0a047a;  //2131362938
    public static final int secondProductName = 0x7f0a047b;  //2131362939
    public static final int secondSpecificationValue = 0x7f0a047c;  //2131362940
    public static final int selectableIcon = 0x7f0a047d;  //2131362941
    public static final int selectableLabel = 0x7f0a047e;  //2131362942
    public static final int sellingPointDescription = 0x7f0a047f;  //2131362943
    public static final int sellingPointFootnotes = 0x7f0a0480;  //2131362944
    public static final int sellingPointTitle = 0x7f0a0481;  //2131362945
    public static final int skuCheckBox = 0x7f0a0482;  //2131362946
    public static final int skuCode = 0x7f0a0483;  //2131362947
    public static final int skuCount = 0x7f0a0484;  //2131362948
    public static final int skuCountCard = 0x7f0a0485;  //2131362949
    public static final int skuDate = 0x7f0a0486;  //2131362950
    public static final int skuExtraView = 0x7f0a0487;  //2131362951
    public static final int skuName = 0x7f0a0488;  //2131362952
    public static final int skuPrice = 0x7f0a0489;  //2131362953
    public static final int skuPriceProgress = 0x7f0a048a;  //2131362954
    public static final int skuStatus = 0x7f0a048b;  //2131362955
    public static final int specificationArrow = 0x7f0a048c;  //2131362956
    public static final int specificationDescription = 0x7f0a048d;  //2131362957
    public static final int specificationDivider = 0x7f0a048e;  //2131362958
    public static final int specificationFootnotes = 0x7f0a048f;  //2131362959
    public static final int specificationTitle = 0x7f0a0490;  //2131362960
    public static final int suppliesContent = 0x7f0a0491;  //2131362961
    public static final int suppliesItemColor = 0x7f0a0492;  //2131362962
    public static final int suppliesItemName = 0x7f0a0493;  //2131362963
    public static final int suppliesRecyclerView = 0x7f0a0494;  //2131362964
    public static final int suppliesSwipeRefreshLayout = 0x7f0a0495;  //2131362965
    public static final int suppliesYieldRedirection = 0x7f0a0496;  //2131362966
    public static final int supplyRecycler = 0x7f0a0497;  //2131362967
    public static final int swipeRefreshLayout = 0x7f0a0498;  //2131362968
    public static final int switchAnonymize = 0x7f0a0499;  //2131362969
    public static final int switchNotificationOff = 0x7f0a049a;  //2131362970
    public static final int switchOptIn = 0x7f0a049b;  //2131362971
    public static final int tabToggleGroup = 0x7f0a049c;  //2131362972
    /**
     * text (0x49d) precedes every name that starts with text, because a name sorts before any
     * longer name it begins. The same rule puts title (0x4b5) before titleText.
     */
    public static final int text = 0x7f0a049d;  //2131362973
    public static final int textAssetDisclosureLevel = 0x7f0a049e;  //2131362974
    public static final int textAssetImageTitle = 0x7f0a049f;  //2131362975
    public static final int textAssetReleaseDate = 0x7f0a04a0;  //2131362976
    public static final int textAssetTitle = 0x7f0a04a1;  //2131362977
    public static final int textAssetVideoTitle = 0x7f0a04a2;  //2131362978
    public static final int textCompare = 0x7f0a04a3;  //2131362979
    public static final int textFilter = 0x7f0a04a4;  //2131362980
    public static final int textLabel = 0x7f0a04a5;  //2131362981
    public static final int textLikeCount = 0x7f0a04a6;  //2131362982
    public static final int textName = 0x7f0a04a7;  //2131362983
    public static final int textProductCount = 0x7f0a04a8;  //2131362984
    public static final int textProductName = 0x7f0a04a9;  //2131362985
    public static final int textProductSubtitle = 0x7f0a04aa;  //2131362986
    public static final int textProductSubtitleBottomSheetChatBot = 0x7f0a04ab;  //2131362987
    public static final int textProductTitle = 0x7f0a04ac;  //2131362988
    public static final int textProductTitleBottomSheetChatBot = 0x7f0a04ad;  //2131362989
    public static final int textSelectedLocale = 0x7f0a04ae;  //2131362990
    public static final int textSkuCount = 0x7f0a04af;  //2131362991
    public static final int textStartingPrice = 0x7f0a04b0;  //2131362992
    public static final int textTitle = 0x7f0a04b1;  //2131362993
    public static final int textVariant = 0x7f0a04b2;  //2131362994
    public static final int textVersion = 0x7f0a04b3;  //2131362995
    public static final int textViewCount = 0x7f0a04b4;  //2131362996
    public static final int title = 0x7f0a04b5;  //2131362997
    public static final int titleText = 0x7f0a04b6;  //2131362998
    /**
     * title_view (0x4b7) follows titleText (0x4b6) by the underscore rule. toolbar (0x4b8) follows
     * it because o comes after i at the second character.
     */
    public static final int title_view = 0x7f0a04b7;  //2131362999
    public static final int toolbar = 0x7f0a04b8;  //2131363000
    public static final int toolbarTitle = 0x7f0a04b9;  //2131363001
    /**
     * The tv_ names (0x4ba to 0x4bf) come after toolbarTitle because v follows o at the second
     * character. Among themselves, tv_product_part (0x4be) sorts before tv_product_part_two
     * because it is the shorter name with the same start.
     */
    public static final int tv_product_category_one = 0x7f0a04ba;  //2131363002
    public static final int tv_product_category_two = 0x7f0a04bb;  //2131363003
    public static final int tv_product_name_one = 0x7f0a04bc;  //2131363004
    public static final int tv_product_name_two = 0x7f0a04bd;  //2131363005
    public static final int tv_product_part = 0x7f0a04be;  //2131363006
    public static final int tv_product_part_two = 0x7f0a04bf;  //2131363007
    /**
     * view_all closes the run at 0x7f0a04c0, which is 2131361792 plus 1216, or 2131363008.
     * Counting from assetArrow's 0x3e2 that is 0xde, or 222 steps, so the consecutive run holds
     * 223 fields, and actionButton adds one more field without taking an entry.
     */
    public static final int view_all = 0x7f0a04c0;  //2131363008

}
