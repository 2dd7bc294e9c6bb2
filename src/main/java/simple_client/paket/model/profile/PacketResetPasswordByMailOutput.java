/*
 * Builds the password reset request: a 2-byte interface language id followed by the encoded email.
 * InterfaceLanguage.getCurrentLanguage derives the language from the user's locale setting, so
 * callers need not know the ids.
 */
package simple_client.paket.model.profile;

import com.app.main.Lang;
import com.app.server.AppContextHolder;
import com.app.user.UserSettings;

import java.nio.ByteBuffer;

import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketResetPasswordByMailOutput extends Packet {
   String email;
   PacketResetPasswordByMailOutput.InterfaceLanguage language;

   public PacketResetPasswordByMailOutput(String email, PacketResetPasswordByMailOutput.InterfaceLanguage language) {
      this.email = email;
      this.language = language;
   }

   @Override
   public byte[] serialize() {
      byte[] emailBytes = this.encodeUtf(this.email);
      // The size is 2 for the language short plus the email bytes, so a 15-byte email gives 17.
      ByteBuffer buffer = this.createBuffer(2 + emailBytes.length);
      buffer.putShort(this.language.getId());
      buffer.put(emailBytes);
      return buffer.array();
   }

   @Override
   public boolean isValid() {
      return true;
   }

   @Override
   public PacketType getPacketType() {
      return PacketType.PACKET_RESET_PASSWORD_BY_MAIL;
   }

   /**
    * Language the recovery mail is written in.
    */
   public enum InterfaceLanguage {

      ENGLISH(0),

      RUSSIAN(1);

      private final short id;

      InterfaceLanguage(int id) {
         this.id = (short) id;
      }

      public short getId() {
         return id;
      }

      /**
       * The language the user has chosen for the program.
       */
      public static InterfaceLanguage getCurrentLanguage() {
         // Only Lang.RU maps to RUSSIAN; every other locale falls back to ENGLISH. A new
         // UserSettings is built from the app context on each call.
         return new UserSettings(AppContextHolder.getContext()).getLocale() == Lang.RU ? RUSSIAN : ENGLISH;
      }
   }
}
