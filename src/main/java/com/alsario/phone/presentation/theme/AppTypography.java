/*
 * Builds one Material 3 Typography when the class is first initialized and keeps it in a static
 * field. Each of the fifteen text roles is a TextStyle set only by font family, weight, size, line
 * height and letter spacing. Five local variables are reassigned before each style and then passed
 * into the positional TextStyle constructor. The finished styles go into Typography in the order
 * display, headline, title, body, label, from large to small within each group.
 */
package com.alsario.phone.presentation.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {
   /**
    * Assigned once in the static initializer, so every reader shares the same Typography. The
    * class is abstract and has no other members, so this field is its only use.
    */
   public static final Typography typography;

   static {
      // The Kotlin companion objects give Java code access to the shared font family and font
      // weight values.
      FontFamily.Companion fontFamilies = FontFamily.Companion;
      FontWeight.Companion fontWeights = FontWeight.Companion;
      // Mask 16645977 keeps fontSize, fontWeight, fontFamily, letterSpacing and lineHeight explicit;
      // every other TextStyle parameter takes its default value.
      GenericFontFamily fontFamily = fontFamilies.getSansSerif();
      FontWeight fontWeight = fontWeights.getBlack();
      // getSp turns a plain number into a TextUnit packed in a long, which is why fontSize,
      // lineHeight and letterSpacing are declared long and passed as raw longs. Each line height
      // is larger than its font size: for example, this 57 sp text gets a 64 sp line, which is 7
      // sp of extra space.
      long fontSize = TextUnitKt.getSp(57);
      long lineHeight = TextUnitKt.getSp(64);
      // A negative value pulls the letters closer together. Only displayLarge (-0.5 sp),
      // displayMedium (-0.25 sp) and headlineLarge (-0.25 sp) tighten their spacing; the smaller
      // styles use zero or positive spacing.
      long letterSpacing = TextUnitKt.getSp(-0.5);
      // The zeros and nulls sit in positions that the mask marks as defaulted, so TextStyle
      // ignores them and uses its own defaults. Changing one of them alone has no effect: to set
      // another property, pass its value and also clear its bit in the mask. The final null fills
      // the constructor's marker parameter.
      TextStyle displayLarge = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getBlack();
      fontSize = TextUnitKt.getSp(45);
      lineHeight = TextUnitKt.getSp(52);
      letterSpacing = TextUnitKt.getSp(-0.25);
      TextStyle displayMedium = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      // Weight steps down as size falls. Black is used for the two largest styles, ExtraBold for
      // displaySmall and headlineLarge, Bold down to titleLarge, SemiBold for the other titles and
      // Normal for body text. The labels return to Bold.
      fontWeight = fontWeights.getExtraBold();
      fontSize = TextUnitKt.getSp(36);
      lineHeight = TextUnitKt.getSp(44);
      letterSpacing = TextUnitKt.getSp(0);
      TextStyle displaySmall = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getExtraBold();
      fontSize = TextUnitKt.getSp(32);
      lineHeight = TextUnitKt.getSp(40);
      letterSpacing = TextUnitKt.getSp(-0.25);
      TextStyle headlineLarge = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getBold();
      fontSize = TextUnitKt.getSp(28);
      lineHeight = TextUnitKt.getSp(36);
      letterSpacing = TextUnitKt.getSp(0);
      TextStyle headlineMedium = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getBold();
      fontSize = TextUnitKt.getSp(24);
      lineHeight = TextUnitKt.getSp(32);
      letterSpacing = TextUnitKt.getSp(0);
      TextStyle headlineSmall = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getBold();
      fontSize = TextUnitKt.getSp(22);
      lineHeight = TextUnitKt.getSp(28);
      letterSpacing = TextUnitKt.getSp(0);
      TextStyle titleLarge = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getSemiBold();
      fontSize = TextUnitKt.getSp(16);
      lineHeight = TextUnitKt.getSp(24);
      letterSpacing = TextUnitKt.getSp(0.1);
      TextStyle titleMedium = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getSemiBold();
      fontSize = TextUnitKt.getSp(14);
      lineHeight = TextUnitKt.getSp(20);
      letterSpacing = TextUnitKt.getSp(0.1);
      TextStyle titleSmall = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      // bodyLarge uses the same 16/24 sp size and line height as titleMedium. It differs only in
      // Normal weight and wider 0.5 sp spacing; bodyMedium likewise copies titleSmall's 14/20 but
      // uses 0.25 sp spacing.
      fontWeight = fontWeights.getNormal();
      fontSize = TextUnitKt.getSp(16);
      lineHeight = TextUnitKt.getSp(24);
      letterSpacing = TextUnitKt.getSp(0.5);
      TextStyle bodyLarge = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getNormal();
      fontSize = TextUnitKt.getSp(14);
      lineHeight = TextUnitKt.getSp(20);
      letterSpacing = TextUnitKt.getSp(0.25);
      TextStyle bodyMedium = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getNormal();
      fontSize = TextUnitKt.getSp(12);
      lineHeight = TextUnitKt.getSp(16);
      letterSpacing = TextUnitKt.getSp(0.4);
      TextStyle bodySmall = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      // labelLarge matches titleSmall in size, line height and spacing (14 sp, 20 sp, 0.1 sp) and
      // differs only in weight, Bold against SemiBold.
      fontWeight = fontWeights.getBold();
      fontSize = TextUnitKt.getSp(14);
      lineHeight = TextUnitKt.getSp(20);
      letterSpacing = TextUnitKt.getSp(0.1);
      TextStyle labelLarge = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getBold();
      fontSize = TextUnitKt.getSp(12);
      lineHeight = TextUnitKt.getSp(16);
      letterSpacing = TextUnitKt.getSp(0.5);
      TextStyle labelMedium = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      fontFamily = fontFamilies.getSansSerif();
      fontWeight = fontWeights.getBold();
      fontSize = TextUnitKt.getSp(11);
      lineHeight = TextUnitKt.getSp(16);
      letterSpacing = TextUnitKt.getSp(0.5);
      TextStyle labelSmall = new TextStyle(0L, fontSize, fontWeight, null, null, fontFamily, null, letterSpacing, null, null, null, 0L, null, null, null, 0, 0, lineHeight, null, null, null, 0, 0, null, 16645977, null);
      // Typography takes the fifteen roles by position, so swapping two arguments quietly gives a
      // style to the wrong role. The order here matches the order in which the locals are
      // declared.
      typography = new Typography(displayLarge, displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge, titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium, labelSmall);
   }
}
