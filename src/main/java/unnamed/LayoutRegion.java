package unnamed;

/**
 * Areas of the screen layout.
 */
public enum LayoutRegion {
	TopBar,
	MainContent,
	Snackbar,
	Fab,
	BottomBar;
}
