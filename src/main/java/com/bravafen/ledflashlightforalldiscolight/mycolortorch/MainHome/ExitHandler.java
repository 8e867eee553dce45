package com.bravafen.ledflashlightforalldiscolight.mycolortorch.MainHome;

public final class ExitHandler {

    /**
     * Runs when back leaves the colour-torch screen: drops the static mute icon, which would
     * otherwise hold the finished screen.
     */
    public static void onExit() {
        MainHome_Activity.muteImage = null;
    }
}
