/*
 * A plain Vector under its own type name, adding no members.
 */
package bot.quest;

import java.util.Vector;

public final class ItemList extends Vector {
}
