/*
 * Four edge choices: none, start only, end only, or both.
 */
package unnamed;

public enum EdgeMode {
	NONE,
	START,
	END,
	BOTH;
}
