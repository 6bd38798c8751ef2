/*
 * FontFamilyBase subtype whose constructor accepts lists of custom typefaces and fallback
 * families.
 */
package app.core;

import java.util.ArrayList;

public final class FontFamilyList extends FontFamilyBase {

  public FontFamilyList(
      ArrayList CustomTypefaces, ArrayList CustomFallbackFontFamilies) {
  }

}
