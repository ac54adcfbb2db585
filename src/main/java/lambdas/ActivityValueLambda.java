/*
 * A zero-argument callback that returns one of the activity's view-model inputs by kind: its store
 * lazy value (0), its default view model factory (1), or its default creation extras (any other
 * kind).
 */
package lambdas;

import androidx.lifecycle.T_2;

import app.lanrotro.phone.MainActivity;

import functions.ClickCallback;

import jvmsupport.ArityLambda;

public final class ActivityValueLambda extends ArityLambda implements ClickCallback {

    public final MainActivity activity;
    public final int kind;

    public ActivityValueLambda(MainActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return (T_2) this.activity.storeLazy.getValue();
            case 1:
                return this.activity.getDefaultViewModelProviderFactory();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
