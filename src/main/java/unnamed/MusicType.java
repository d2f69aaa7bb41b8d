/*
 * Source kinds for MusicItem; isSameAs never matches items of different kinds.
 */
package unnamed;

public enum MusicType 
{
  File, Http, Radio, Cbrt;
  
  private MusicType()
  {
  }
}
