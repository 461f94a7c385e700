/*
 * A value type whose instances are all equal to one another. Its hash is constant and toString
 * renders a SharingStarted.WhileSubscribed(...) label.
 */
package unnamed;

public final class WhileSubscribedStrategy
{
    @Override
    public final boolean equals
        (Object other)
    {
        // Any two instances are equal, so hashCode must return the same constant for all of them.
        return other instanceof WhileSubscribedStrategy;
    }


    @Override
    public final int hashCode()
    {
        // Long.hashCode(0L) is 0, so the result is Long.hashCode(Long.MAX_VALUE):
        // 0x7FFFFFFF80000000 folds to 0x80000000, which is -2147483648.
        int i = Long.hashCode(0L) * 31;
        return i + Long.hashCode(Long.MAX_VALUE);
    }


    @Override
    public final String toString()
    {
        ReplayBuffer defaultDisplaySizes =
            ListFactory.create(
                new ReplayBuffer(2)
            );

        String joinToString =
            ListUtils.joinToString(
                defaultDisplaySizes,
                null,
                null,
                null,
                null,
                63
            );

        // Yields "SharingStarted.WhileSubscribed(" followed by the joined text and a closing ')'.
        return HashUtil.build(
            new StringBuilder
                ("SharingStarted.WhileSubscribed("),
            joinToString,
            ')'
        );
    }
}
