package unnamed;

/** Stands in for the missing flags service that FlagsServiceLoader falls back to when no provider is found (no members are called). */
public class FlagsService {
}
