/*
 * Checks the built skin package under Robolectric: its package metadata against BuildConfig, that
 * every field of R.color, R.drawable and R.mipmap resolves back to its own qualified name, a few
 * pinned colour values, that some IDs in the table resolve to nothing, and that SkinHostExample
 * can load the same APK separately. assertServes drives the per-type checks by reflecting over R's
 * nested classes.
 */
package com.dalretec.appskin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs against target/appskin.apk as built, the tests' application by test_config.properties. */
@RunWith(RobolectricTestRunner.class)
public class SkinPackageTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources resources = context.getResources();

  @Test
  public void packageSaysWhatBuildConfigSays() throws Exception {
    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
    assertEquals(BuildConfig.VERSION_CODE, info.versionCode);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    assertEquals(R.mipmap.ic_launcher, context.getApplicationInfo().icon);
  }

  @Test
  public void servesEveryColourOfR() throws Exception {
    assertServes(R.color.class);
    assertEquals(0xFF1A202D, resources.getColor(R.color.B_FFFFFF_1A202D, null));
  }

  @Test
  public void servesEveryDrawableOfR() throws Exception {
    assertServes(R.drawable.class);
  }

  @Test
  public void servesEveryMipmapOfR() throws Exception {
    assertServes(R.mipmap.class);
  }

  @Test
  public void colourTakesTheLastValueInItsNameOrIsBlank() {
    assertEquals(0x903F66A7, resources.getColor(R.color.C_330074FE_903F66A7, null));
    assertEquals(0xFF40BE7E, resources.getColor(R.color.B_40BE7E, null));
    assertEquals(0x80CA4040, resources.getColor(R.color.B_CA4040_50, null));
    // S_FEEDBACK_TYPE must read back as 0, which is fully transparent.
    assertEquals(0, resources.getColor(R.color.S_FEEDBACK_TYPE, null));
  }

  @Test
  public void gapsInRsIdsHoldNothing() {
    for (int id : new int[] {0x7f020000, 0x7f040000, 0x7f04004a, 0x7f0401e5, 0x7f040379}) {
      // These IDs fall between defined entries, so getResourceName must throw for each rather than
      // return a name.
      assertThrows(Resources.NotFoundException.class, () -> resources.getResourceName(id));
    }
  }

  @Test
  public void hostFindsTheSkinInAnAssetManagerOfItsOwn() throws Exception {
    Resources skin = SkinHostExample.loadSkin(context, SkinHostExample.APK);
    assertEquals(
        "color/B_FFFFFF_1A202D 0x7f0100c1 #ff1a202d",
        SkinHostExample.describe(skin, "color/B_FFFFFF_1A202D"));
    // An unknown name makes getIdentifier return 0, which describe reports instead of throwing.
    assertEquals("color/NO_SUCH not in skin", SkinHostExample.describe(skin, "color/NO_SUCH"));
  }

  private void assertServes(Class<?> type) throws IllegalAccessException {
    // getFields lists only public fields, which for R's nested classes are the static int IDs,
    // hence getInt(null) with no instance.
    for (Field field : type.getFields()) {
      int id = field.getInt(null);
      assertEquals(
          "com.dalretec.appskin:" + type.getSimpleName() + "/" + field.getName(),
          resources.getResourceName(id));
      // Colours are not drawables, so only drawable and mipmap IDs must also load through
      // getDrawable; the field name labels a null failure.
      if (type != R.color.class) {
        assertNotNull(field.getName(), resources.getDrawable(id, null));
      }
    }
  }
}
