/*
 * Splits a File's name at its last dot into an extension and a base name.
 */
package app.core;

import java.io.File;

public abstract class FileUtilsKt extends ArrayConversions
{
  public static final String getExtension(File file)
  {
    Preconditions.checkNotNullParameter(file, "<this>");
    String name = file.getName();
    Preconditions.checkNotNullExpressionValue(name, "name");
    // An empty string is passed as the value to use when the name has no dot.
    return KotlinStrings.substringAfterLast(name, '.', "");
  }

  public static final String getNameWithoutExtension(File file)
  {
    String name = file.getName();
    Preconditions.checkNotNullExpressionValue(name, "name");
    // An index of -1 leaves the name whole, so a name with no match is returned as it is.
    int index = KotlinStrings.lastIndexOf(name, ".", 6);
    if (index != -1)
    {
      name = name.substring(0, index);
      Preconditions.checkNotNullExpressionValue(name, "this as java.lang.String\u2026ing(startIndex, endIndex)");
    }
    return name;
  }
}
