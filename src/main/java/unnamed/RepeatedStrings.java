/*
 * At class load, builds a string of ten copies of a seed, and a second string of two such lines
 * joined by a newline.
 */
package unnamed;

public abstract class RepeatedStrings {
	public static final String LINE;
	public static final String TWO_LINES;

	static {
		String str = "H";
		int length = str.length();
		String repeated = "";
		if (length != 0) {
			if (length != 1) {
				StringBuilder sb = new StringBuilder((str.length() * 10));
				int count = 1;
				while (true) {
					sb.append(str);
					if (count == 10) {
						break;
					}
					count++;
				}
				repeated = sb.toString();
			} else {
				char charAt = str.charAt(0);
				char[] chars = new char[10];
				for (int index = 0; index < 10; index++) {
					chars[index] = charAt;
				}
				repeated = new String(chars);
			}
		}
		LINE = repeated;
		TWO_LINES = "" + LINE + "\n" + LINE;
	}
}
