/*
 * Abstract class that implements DensityConverter and adds no members of its own.
 */
package unnamed;

public abstract class BaseExitListener implements DensityConverter {}
