/*
 * Parses the user profile reply field by field in a fixed wire order and copies the values into a
 * PlayerState through fillModel, which must be called after read. The wire order is region,
 * profile type, user id, last login, rating, coins, experience, active flag, nickname, expiry
 * date, gender, language.
 */
package simple_client.paket.model.profile;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.models.PlayerState;
import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketUserInfoInput extends PacketInput {
   private int userId;
   private String nickname;
   private long lastLogin;
   private int rating;
   private int coins;
   private int experience;
   private long expireDate;
   private boolean active;
   private ProfileType profileType;
   private byte gender;
   private byte language;
   private byte region;

   @Override
   public void read(DataInputStream stream) throws IOException {
      // The fields carry no tags, so reordering these reads would shift every later field.
      this.region = stream.readByte();
      this.profileType = ProfileType.get(stream.readByte());
      this.userId = stream.readInt();
      this.lastLogin = stream.readLong();
      this.rating = stream.readInt();
      this.coins = stream.readInt();
      this.experience = stream.readInt();
      // Only 1 counts as active.
      this.active = stream.readByte() == 1;
      this.nickname = this.readString(stream);
      this.expireDate = stream.readLong();
      this.gender = stream.readByte();
      this.language = stream.readByte();
   }

   @Override
   public PacketType getType() {
      return PacketType.PACKET_USER_INFO;
   }

   /**
    * Values land in setters whose names differ from the fields: user id in bet, last login in
    * bankroll, rating in min raise, coins in level, experience in max raise, and active in auto
    * stack upgrading. Code reading the PlayerState must follow this mapping.
    */
   public void fillModel(PlayerState model) {
      model.setBet(this.userId);
      model.setNickname(this.nickname);
      model.setBankroll(this.lastLogin);
      model.setMinRaise(this.rating);
      model.setLevel(this.coins);
      model.setMaxRaise(this.experience);
      model.setAutoStackUpgrading(this.active);
      model.setDeadline(this.expireDate);
      // The language byte goes into both raise count and call count.
      model.setRaiseCount(this.language);  // language
      model.setCallCount(this.language);   // language
      model.setFoldCount(this.gender);     // gender
      model.setShootOutLevel(this.region);  // region
   }

   public int getUserId() {
      return this.userId;
   }

   public long getLastLogin() {
      return this.lastLogin;
   }
}
