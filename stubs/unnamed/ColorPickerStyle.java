/* Stand-in for the colour picker library's styles (the library is not served here). */
package unnamed;

public class ColorPickerStyle {
    public enum Style {FLOWER}
}
