/*
 * Final class with only a private constructor and no other members.
 */
package talvator.icetak;

public final class UtilityHolder {

    private UtilityHolder() {
    }
}
