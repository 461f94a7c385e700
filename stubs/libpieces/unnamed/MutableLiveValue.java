package unnamed;

/** Stands in for the lifecycle library's MutableLiveData: setInitial gives the value it starts with. */
public class MutableLiveValue extends LiveValue {
    public void setInitial(Object initial) {
        value = initial;
    }
}
