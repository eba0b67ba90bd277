// Stand-in for a minified type of the compiled code: the values of a bottom sheet.
package unnamed;

public enum sp4 {
    Expanded,
    PartiallyExpanded
}
