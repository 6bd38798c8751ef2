/*
 * Builds Typefaces by reflection on android.graphics.FontFamily and
 * Typeface.createFromFamiliesWithDefault. The static block looks up the class, its no-arg
 * constructor, addFontWeightStyle and the factory once. Each create method makes a family, adds
 * each font as a ByteBuffer through addFontToFamily, puts the family in a one-element array and
 * calls the factory. A family that cannot be created, a font that cannot be read or a rejected
 * buffer yields null.
 */
package app.core;

import androidx.core.graphics.TypefaceCompatUtil;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public final class ReflectionTypefaceCompat extends EmojiCompatBase {
   public static final Class fontFamilyClass;
   public static final Constructor fontFamilyConstructor;
   public static final Method addFontWeightStyleMethod;
   public static final Method createFromFamiliesMethod;

   static {
      // Starts as null so it stays null when a lookup fails before it. The catch block nulls the
      // other three references.
      Method createMethod = null;
      Class familyClass;
      Constructor familyConstructor;
      Method addMethod;
      try {
         familyClass = Class.forName("android.graphics.FontFamily");
         familyConstructor = familyClass.getConstructor();
         // Signature of addFontWeightStyle: font buffer, collection index, a List (passed as null
         // below), weight and italic flag.
         Class[] parameterTypes = new Class[]{ByteBuffer.class, Integer.TYPE, List.class, Integer.TYPE, Boolean.TYPE};
         addMethod = familyClass.getMethod("addFontWeightStyle", parameterTypes);
         // The factory takes a FontFamily array. The array class is obtained from a one-length
         // instance, since the element type is only known at runtime.
         createMethod = Typeface.class.getMethod("createFromFamiliesWithDefault", Array.newInstance(familyClass, 1).getClass());
      } catch (ClassNotFoundException | NoSuchMethodException e) {
         familyClass = null;
         familyConstructor = null;
         addMethod = null;
      }

      fontFamilyConstructor = familyConstructor;
      fontFamilyClass = familyClass;
      addFontWeightStyleMethod = addMethod;
      createFromFamiliesMethod = createMethod;
   }

   public ReflectionTypefaceCompat() {
      super(12);
   }

   /**
    * Returns the Boolean from addFontWeightStyle. Access or invocation failures become false, and
    * the callers treat false as "return null".
    */
   public static boolean addFontToFamily(Object family, ByteBuffer buffer, int ttcIndex, int weight, boolean italic) {
      try {
         return (Boolean)addFontWeightStyleMethod.invoke(family, buffer, ttcIndex, null, weight, italic);
      } catch (IllegalAccessException | InvocationTargetException e) {
         return false;
      }
   }

   @Override
   public final Typeface createFromResourceEntries(Context context, FontFamilyEntry familyEntry, Resources resources, int style) {
      Typeface typeface = null;
      Object family = null;
      try {
         family = fontFamilyConstructor.newInstance();
      } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
      }

      if (family == null) {
         return null;
      }

      for (FontFileEntry entry : familyEntry.entries) {
         int resourceId = entry.resourceId;
         // The font resource is copied to a temporary file, memory-mapped and the file removed.
         File file = TypefaceCompatUtil.getTempFile(context);
         MappedByteBuffer buffer = null;
         if (file != null) {
            try {
               if (TypefaceCompatUtil.copyToFile(file, resources, resourceId)) {
                  try (FileInputStream stream = new FileInputStream(file)) {
                     FileChannel channel = stream.getChannel();
                     long size = channel.size();
                     buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                  } catch (IOException e) {
                     buffer = null;
                  }
               }
            } finally {
               // Runs whether or not the copy or mapping worked. A mapping, once made, does not
               // depend on the channel, so closing the stream and deleting the file leave the
               // buffer usable.
               file.delete();
            }
         }

         // Null here covers a missing temp file, a failed copy and an IOException while mapping.
         if (buffer == null) {
            return null;
         }

         if (!addFontToFamily(family, buffer, entry.ttcIndex, entry.weight, entry.italic)) {
            return null;
         }
      }

      try {
         // The single family goes into a one-element array for the factory. A reflective failure
         // leaves typeface null.
         Object families = Array.newInstance(fontFamilyClass, 1);
         Array.set(families, 0, family);
         typeface = (Typeface)createFromFamiliesMethod.invoke(null, families);
      } catch (IllegalAccessException | InvocationTargetException e) {
      }

      return typeface;
   }

   @Override
   public final Typeface createFromFontInfo(Context context, FontSource[] fonts, int style) {
      Object family = null;
      try {
         family = fontFamilyConstructor.newInstance();
      } catch (IllegalAccessException | InstantiationException | InvocationTargetException e) {
      }

      if (family == null) {
         return null;
      }

      // Caches buffers by Uri, so sources that share a file, for example faces with different
      // ttcIndex values, are mapped once.
      ObjectPool bufferCache = new ObjectPool();
      for (FontSource font : fonts) {
         Uri uri = font.uri;
         ByteBuffer buffer = (ByteBuffer)bufferCache.get(uri);
         if (buffer == null) {
            // mmap is called with a null cancellation signal; a null result is cached too and ends
            // the method just below.
            buffer = TypefaceCompatUtil.mmap(context, null, uri);
            bufferCache.put(uri, buffer);
         }

         if (buffer == null) {
            return null;
         }

         int weight = font.weight;
         boolean italic = font.italic;
         if (!addFontToFamily(family, buffer, font.ttcIndex, weight, italic)) {
            return null;
         }
      }

      Typeface typeface = null;
      try {
         Object families = Array.newInstance(fontFamilyClass, 1);
         Array.set(families, 0, family);
         typeface = (Typeface)createFromFamiliesMethod.invoke(null, families);
      } catch (IllegalAccessException | InvocationTargetException e) {
      }

      // A failed factory call is returned as null rather than passed to Typeface.create.
      if (typeface == null) {
         return null;
      }

      return Typeface.create(typeface, style);
   }
}
