/*
 * Holds named key constants that are all built once in the static initializer by passing integer
 * codes to TextMeasurer.toKey, and compares two key values. Besides the named ones, many codes are
 * passed one at a time to TextMeasurer.toKey or five at a time to CommonUtils.toKeys with the
 * results dropped, so the initializer runs every call even though only fifteen values are stored.
 */
package unnamed;

public abstract class KeyCodes {

    /**
     * Plain equality of the two long values, with no masking or mapping of either side.
     */
    public static boolean equalCodes(long codeA, long codeB) {
        return codeA == codeB;
    }

    /**
     * Set to 0 in the static block and never changed.
     */
    public static final int $stable;
    /**
     * Each named key is a static final assigned exactly once in the static block, so a new
     * constant needs its own assignment there.
     */
    public static final long BACK;
    public static final long NAVIGATE_PREVIOUS;
    public static final long NAVIGATE_NEXT;
    public static final long DPAD_UP;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_CENTER;
    public static final long TAB;
    public static final long SPACE;
    public static final long ENTER;
    public static final long ESCAPE;
    public static final long PAGE_UP;
    public static final long PAGE_DOWN;
    public static final long NUMPAD_ENTER;

    // Most keys are created only for their initialization; their values are discarded.
    static {
        $stable = 0;
        // CommonUtils.toKeys always takes five codes per call; a code left over from a batch goes
        // through a single TextMeasurer.toKey call instead.
        CommonUtils.toKeys(0, 1, 2, 3, 3);
        // BACK is the value toKey returns for code 4.
        BACK = TextMeasurer.toKey(4);
        TextMeasurer.toKey(259);
        NAVIGATE_PREVIOUS = TextMeasurer.toKey(260);
        NAVIGATE_NEXT = TextMeasurer.toKey(261);
        CommonUtils.toKeys(262, 263, 280, 281, 282);
        TextMeasurer.toKey(283);
        TextMeasurer.toKey(5);
        TextMeasurer.toKey(6);
        DPAD_UP = TextMeasurer.toKey(19);
        DPAD_DOWN = TextMeasurer.toKey(20);
        DPAD_LEFT = TextMeasurer.toKey(21);
        DPAD_RIGHT = TextMeasurer.toKey(22);
        DPAD_CENTER = TextMeasurer.toKey(23);
        // A batch can mix codes from different ranges, so the codes in one call need not be next
        // to each other.
        CommonUtils.toKeys(268, 269, 270, 271, 24);
        CommonUtils.toKeys(25, 26, 27, 28, 7);
        CommonUtils.toKeys(8, 9, 10, 11, 12);
        CommonUtils.toKeys(13, 14, 15, 16, 81);
        CommonUtils.toKeys(69, 17, 70, 18, 29);
        CommonUtils.toKeys(30, 31, 32, 33, 34);
        CommonUtils.toKeys(35, 36, 37, 38, 39);
        CommonUtils.toKeys(40, 41, 42, 43, 44);
        CommonUtils.toKeys(45, 46, 47, 48, 49);
        CommonUtils.toKeys(50, 51, 52, 53, 54);
        CommonUtils.toKeys(55, 56, 57, 58, 59);
        TextMeasurer.toKey(60);
        TAB = TextMeasurer.toKey(61);
        SPACE = TextMeasurer.toKey(62);
        TextMeasurer.toKey(63);
        TextMeasurer.toKey(64);
        TextMeasurer.toKey(65);
        ENTER = TextMeasurer.toKey(66);
        TextMeasurer.toKey(67);
        // Codes are not in ascending order here, since 112 is passed before 111; any reordering
        // must keep each constant paired with the code it is assigned from.
        TextMeasurer.toKey(112);
        ESCAPE = TextMeasurer.toKey(111);
        CommonUtils.toKeys(113, 114, 115, 116, 117);
        CommonUtils.toKeys(118, 119, 120, 121, 122);
        CommonUtils.toKeys(123, 124, 277, 278, 279);
        CommonUtils.toKeys(68, 71, 72, 76, 73);
        CommonUtils.toKeys(74, 75, 77, 78, 79);
        TextMeasurer.toKey(80);
        TextMeasurer.toKey(82);
        TextMeasurer.toKey(83);
        TextMeasurer.toKey(84);
        PAGE_UP = TextMeasurer.toKey(92);
        PAGE_DOWN = TextMeasurer.toKey(93);
        CommonUtils.toKeys(94, 95, 96, 97, 98);
        CommonUtils.toKeys(99, 100, 101, 102, 103);
        CommonUtils.toKeys(104, 105, 106, 107, 108);
        CommonUtils.toKeys(109, 110, 188, 189, 190);
        CommonUtils.toKeys(191, 192, 193, 194, 195);
        CommonUtils.toKeys(196, 197, 198, 199, 200);
        CommonUtils.toKeys(201, 202, 203, 125, 131);
        CommonUtils.toKeys(132, 133, 134, 135, 136);
        CommonUtils.toKeys(137, 138, 139, 140, 141);
        CommonUtils.toKeys(142, 143, 144, 145, 146);
        CommonUtils.toKeys(147, 148, 149, 150, 151);
        CommonUtils.toKeys(152, 153, 154, 155, 156);
        TextMeasurer.toKey(157);
        TextMeasurer.toKey(158);
        TextMeasurer.toKey(159);
        // NUMPAD_ENTER is built from a different code than ENTER (160 versus 66).
        NUMPAD_ENTER = TextMeasurer.toKey(160);
        CommonUtils.toKeys(161, 162, 163, 126, 127);
        CommonUtils.toKeys(85, 86, 130, 87, 88);
        CommonUtils.toKeys(89, 90, 128, 222, 129);
        CommonUtils.toKeys(226, 272, 273, 274, 275);
        CommonUtils.toKeys(91, 164, 165, 166, 167);
        CommonUtils.toKeys(168, 169, 170, 171, 172);
        CommonUtils.toKeys(173, 174, 175, 176, 177);
        CommonUtils.toKeys(178, 179, 180, 181, 182);
        CommonUtils.toKeys(183, 184, 185, 186, 187);
        CommonUtils.toKeys(204, 205, 206, 207, 208);
        CommonUtils.toKeys(209, 210, 211, 212, 213);
        CommonUtils.toKeys(214, 215, 216, 217, 218);
        CommonUtils.toKeys(219, 220, 221, 223, 224);
        CommonUtils.toKeys(276, 225, 229, 230, 231);
        CommonUtils.toKeys(232, 233, 234, 235, 236);
        CommonUtils.toKeys(237, 238, 239, 240, 241);
        CommonUtils.toKeys(242, 243, 244, 245, 246);
        CommonUtils.toKeys(247, 248, 249, 250, 251);
        CommonUtils.toKeys(252, 253, 254, 255, 256);
        CommonUtils.toKeys(257, 258, 264, 265, 266);
        CommonUtils.toKeys(267, 284, 285, 286, 287);
        // Negative codes are passed through the same calls as the positive ones.
        CommonUtils.toKeys(288, -1000000001, -1000000002, -1000000003, -1000000004);
        CommonUtils.toKeys(-1000000005, -1000000006, -1000000007, -1000000008, -1000000009);
        TextMeasurer.toKey(-1000000010);
    }
}
