// Stand-in for za.co.cporm.model.CPOrm, the content-provider ORM (not served by any registry
// here). The app only initializes it and keeps no tables in it, so the stand-in only keeps the
// application context.
package za.co.cporm.model;

import android.content.Context;

public class CPOrm {
    private static Context context;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }
}
