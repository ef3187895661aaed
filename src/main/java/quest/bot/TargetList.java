/*
 * A plain Vector under its own type name, adding no members.
 */
package quest.bot;

import java.util.Vector;

public final class TargetList extends Vector {
}
