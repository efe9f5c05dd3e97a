package com.solberen.android.apps.koab;

public final class Manifest {
    public static final class permission {
        /**
       * Permission required by the app. This is used to ensure third party
       * apps don't attempt to register to this app's Android Cloud to Device
       * Messaging service.
       */
      public static final String C2D_MESSAGE = "com.solberen.android.apps.koab.permission.C2D_MESSAGE";
      public static final String MAPS_RECEIVE = "com.solberen.android.apps.koab.permission.MAPS_RECEIVE";
    }
}
