/*
 * A plain Vector under its own type name, adding no members.
 */
package bot.quest2;

import java.util.Vector;

public final class TargetList extends Vector
{
}
