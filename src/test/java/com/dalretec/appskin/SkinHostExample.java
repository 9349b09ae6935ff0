/*
 * Builds a standalone Resources over the packaged skin APK and prints, for each requested
 * type/name pair, its resource ID and either its colour value or its drawable class and intrinsic
 * size. loadSkin registers the APK path in a fresh AssetManager and borrows the host's display
 * metrics and configuration. describe resolves a name through getIdentifier before reading any
 * value. The package test calls both methods directly.
 */
package com.dalretec.appskin;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does a host app's part with target/appskin.apk: loads the file into an AssetManager of its own and
 * looks each resource up by type and name. Not one of the tests; start it with
 * {@code mvn -q test -Dtest=SkinHostExample -Dskin=TYPE/NAME,...}.
 */
@RunWith(RobolectricTestRunner.class)
public class SkinHostExample {
  /**
   * Relative path, resolved against the process working directory, so runs must start in the
   * directory that holds target/.
   */
  static final String APK = "target/appskin.apk";

  @Test
  public void printSkin() throws Exception {
    Resources skin = loadSkin(RuntimeEnvironment.getApplication(), APK);
    String skinNames =
        System.getProperty("skin", "color/B_FFFFFF_1A202D,drawable/drawable_cursor,mipmap/ic_launcher");
    for (String typeAndName : skinNames.split(",")) {
      System.out.println(describe(skin, typeAndName));
    }
  }

  static Resources loadSkin(Context host, String apk) throws ReflectiveOperationException {
    AssetManager assets = new AssetManager();
    // addAssetPath is reached reflectively because it is not in the public SDK; without this call
    // the AssetManager holds no skin resources.
    AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk);
    Resources hostResources = host.getResources();
    return new Resources(assets, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
  }

  static String describe(Resources skin, String typeAndName) {
    // A pair without a slash gives -1 here, and substring then throws; any type other than color
    // is read as a drawable.
    int slash = typeAndName.indexOf('/');
    String type = typeAndName.substring(0, slash);
    String name = typeAndName.substring(slash + 1);
    int id = skin.getIdentifier(name, type, BuildConfig.APPLICATION_ID);
    if (id == 0) {
      return typeAndName + " not in skin";
    }
    String value;
    if (type.equals("color")) {
      value = String.format("#%08x", skin.getColor(id, null));
    } else {
      Drawable drawable = skin.getDrawable(id, null);
      value = drawable.getClass().getSimpleName()
          + " " + drawable.getIntrinsicWidth() + "x" + drawable.getIntrinsicHeight();
    }
    return String.format("%s 0x%08x %s", typeAndName, id, value);
  }
}
