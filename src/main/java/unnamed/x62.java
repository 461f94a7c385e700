/*
 * Wraps one j63 created with 0, 16 and DROP_OLDEST. b hands data over without suspending, while a
 * may suspend and returns either the suspend marker or uq3.a.
 */
package unnamed;

public final class x62 {
    public final j63 a;

    public x62() {
        this.a = new j63(0, 16, nu.DROP_OLDEST);
    }

    public final void b(sk1 data) {
        this.a.q(data);
    }

    public final Object a(sk1 data, qb0 continuation) {
        Object result = this.a.i(data, continuation);
        return result == jd0.COROUTINE_SUSPENDED ? result : uq3.a;
    }
}
