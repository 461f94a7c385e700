package unnamed;

public interface ProvidesDelegate {
    DelegateHolder getDelegate();
}
