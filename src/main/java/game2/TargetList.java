/*
 * A plain Vector under its own type name, adding no members.
 */
package game2;

import java.util.Vector;

public final class TargetList extends Vector {
}
