/*
 * Looks up activities in a given package through the package manager and returns the first match.
 */
package appbase.studio8.sharelib.resolver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class PackageResolver {


    public static String shortcutActivity = "appbase.studio8.mytools.shortcut.S";
    public static String targetPackage = "";


    public static ResolveInfo resolvePackage(Context context, String packagePrefix){
        final PackageManager pm = context.getPackageManager();
        Intent mainIntent = new Intent();
        // The intent names only a package, so results are limited to that package.
        mainIntent.setPackage(packagePrefix);
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities( mainIntent, PackageManager.MATCH_ALL);
        if(pkgAppsList != null && pkgAppsList.size()>0 ){
            return pkgAppsList.get(0);
        }
        // Null means the query found no activity, for example when the package is not installed.
        return null;
    }
}
