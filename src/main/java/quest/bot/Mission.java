/*
 * Records a mission's level, name, amount, icon and active flag, and links it to the character
 * that owns it. The kind byte picks the icon id through the same switch in both constructors; a
 * kind outside 0 to 6 leaves iconId at 0. The second constructor, refreshOwners and clearOwner
 * keep owner in step with the world: the id is matched against the hero singleton first and
 * otherwise looked up with GameWorld.findChar. clearOwner drops the link for one mission.
 */
package quest.bot;

public final class Mission {

   public int id;
   public int level;
   public short iconId;
   public String name;
   public boolean active;
   public Hero owner;
   public int amount;

   public Mission(byte kind, int level, String name, int amount) {
      switch (kind) {
         case 0:
            this.iconId = 647;
            break;
         case 1:
            this.iconId = 1182;
            break;
         case 2:
            this.iconId = 1181;
            break;
         case 3:
            this.iconId = 643;
            break;
         case 4:
            this.iconId = 645;
            break;
         case 5:
            this.iconId = 676;
            break;
         case 6:
            this.iconId = 1119;
      }

      this.name = name;
      this.level = level;
      this.amount = amount;
   }

   /**
    * id doubles as the owner's character id, so a mission built with the hero's charId is owned by
    * the hero and never looked up in the world.
    */
   public Mission(int id, byte kind, String name, boolean active) {
      this.id = id;
      this.active = active;
      switch (kind) {
         case 0:
            this.iconId = 647;
            break;
         case 1:
            this.iconId = 1182;
            break;
         case 2:
            this.iconId = 1181;
            break;
         case 3:
            this.iconId = 643;
            break;
         case 4:
            this.iconId = 645;
            break;
         case 5:
            this.iconId = 676;
            break;
         case 6:
            this.iconId = 1119;
      }

      this.name = name;
      if (id == Hero.getInstance().charId) {
         this.owner = Hero.getInstance();
      } else {
         this.owner = GameWorld.findChar(id);
      }

   }

   /**
    * Re-resolves owner for each mission in GameWorld.missions except the hero's own, whose owner
    * is left as it was.
    */
   public static void refreshOwners() {
      for(int i = 0; i < GameWorld.missions.size(); ++i) {
         Mission mission;
         if ((mission = (Mission)GameWorld.missions.elementAt(i)).id != Hero.getInstance().charId) {
            mission.owner = GameWorld.findChar(mission.id);
         }
      }

   }

   /**
    * Stops at the first match, so when several missions share the id only the first loses its
    * owner.
    */
   public static void clearOwner(int id) {
      for(int i = 0; i < GameWorld.missions.size(); ++i) {
         Mission mission;
         if ((mission = (Mission)GameWorld.missions.elementAt(i)).id == id) {
            mission.owner = null;
            break;
         }
      }

   }
}
