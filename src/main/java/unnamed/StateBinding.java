/*
 * Decides for each state request whether an existing holder can be reused or a new mutable or
 * constant holder must be made. Subclasses turn raw values into requests.
 */
package unnamed;

public abstract class StateBinding {
  public final LazyStateHolder store;

  public StateBinding(ValueSource2 stateValue) {
    this.store = new LazyStateHolder(stateValue);
  }

  public abstract StateRequest createRequest(Object value);

  public StateHolder getStore() {
    return store;
  }

  public final StateHolder resolveState(StateRequest request, StateHolder existing) {
    Object requestValue = request.value;
    boolean hasExplicitState = request.dynamic;

    StateHolder result = null;

    if (existing instanceof MutableStateHolder) {
      // A mutable holder is reused only for dynamic requests, with its state updated in place.
      if (hasExplicitState) {
        MutableStateHolder changeable = (MutableStateHolder) existing;
        result = changeable;
        changeable.state.setValue(request.resolvedValue());
      }
    } else if (existing instanceof ConstantHolder) {
      // A constant holder is reused only for a non-dynamic request whose value is non-null or
      // allowed to be null, and whose resolved value equals the stored one.
      boolean canReuse = request.allowsNull || requestValue != null;
      if (canReuse && !hasExplicitState) {
        Object newValue = request.resolvedValue();
        ConstantHolder constant = (ConstantHolder) existing;
        if (ActionBarHelper.areEqual(newValue, (Object) constant.value)) {
          result = constant;
        }
      }
    }

    if (result != null) {
      return result;
    }

    if (hasExplicitState) {
      StatePolicy stateFactory = (StatePolicy) request.policy;
      // A dynamic request without a policy gets StatePolicies.DEFAULT.
      if (stateFactory == null) stateFactory = StatePolicies.DEFAULT;
      return new MutableStateHolder(new ObservableState(requestValue, stateFactory));
    }

    return new ConstantHolder(request.resolvedValue());
  }
}
