package resources;

/**
 * One attribute resource id, so the array's only valid index is 0.
 */
public final class ResourceIds {

   // Attribute resource ids
   public static final int[] IDS = {
      2130969300
   };


}
