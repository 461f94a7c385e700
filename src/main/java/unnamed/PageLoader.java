package unnamed;

/**
 * A list adapter that loads its rows page by page (ConversationAdapter is one): a BaseRecyclerAdapter
 * whose items come in through submitItems. BaseRecyclerFragment hands a paging adapter to
 * VisibilityToggler as such.
 */
public abstract class PageLoader extends BaseRecyclerAdapter {
}
