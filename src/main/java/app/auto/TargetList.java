/*
 * A plain Vector under its own type name, adding no members.
 */
package app.auto;

import java.util.Vector;

public final class TargetList extends Vector {
}
