/*
 * Decodes one inbound message from a DataInputStream: parse reads a two-byte id, createPacket maps
 * it through PacketType to a new, empty instance of the matching PacketInput subclass, and that
 * instance's read fills its own fields from the bytes that follow. Types with no dedicated class
 * here get a PacketSkipUnknown built with the raw id, and so do several types that have their own
 * named case. Subclasses share readString, which reads a length-prefixed string in the modified
 * UTF-8 layout written by DataOutputStream.writeUTF. The stream must sit at the start of a
 * message, because parse reads the id first and the body straight after it, with no length framing
 * of its own.
 */
package simple_client.paket.model.base;

import com.app.main.sLog;

import java.io.DataInputStream;
import java.io.IOException;

import simple_client.paket.PacketUid;
import simple_client.paket.model.PacketAndroidUserIsVoteResponse;
import simple_client.paket.model.PacketChannelDisconnected;
import simple_client.paket.model.PacketErrorInput;
import simple_client.paket.model.PacketSkipUnknown;
import simple_client.paket.model.billing.AndroidMarketInput;
import simple_client.paket.model.billing.PacketUserMarketPurchaseInput;
import simple_client.paket.model.billing.PacketUserMarketSelectItemInput;
import simple_client.paket.model.billing.UserMarketInfoInput;
import simple_client.paket.model.billing.alt.AltOutRequestInput;
import simple_client.paket.model.billing.alt.MoneyCourseInput;
import simple_client.paket.model.billing.money.BillingOptionResponsePacket;
import simple_client.paket.model.billing.money.BillingOptionsResponsePacket;
import simple_client.paket.model.billing.money.MoneyResponsePacket;
import simple_client.paket.model.billing.money.TransactionHistoryPacket;
import simple_client.paket.model.billing.option.PacketKievstarOptionsInput;
import simple_client.paket.model.game.PacketBlindsUpInput;
import simple_client.paket.model.game.PacketGameInput;
import simple_client.paket.model.game.PacketGameTableChatInput;
import simple_client.paket.model.game.PacketGameWinnersInput;
import simple_client.paket.model.game.PacketSetStackInput;
import simple_client.paket.model.game.PacketTournamentWinInfoInput;
import simple_client.paket.model.game.PacketUserEmotionInput;
import simple_client.paket.model.game.PacketUserGiftInput;
import simple_client.paket.model.misc.PacketPingPongInput;
import simple_client.paket.model.misc.PacketTestConnectionInput;
import simple_client.paket.model.misc.PacketUpdateMoneyInput;
import simple_client.paket.model.a.PacketTournamentIsOnOtherServer;
import simple_client.paket.model.a.PacketYouWereInvitedToTable;
import simple_client.paket.model.profile.PacketAutoregInput;
import simple_client.paket.model.profile.PacketChangePasswordInput;
import simple_client.paket.model.profile.PacketChangeUserDataInput;
import simple_client.paket.model.profile.PacketCheckProfileDataInput;
import simple_client.paket.model.profile.PacketNewLoginInfoInput;
import simple_client.paket.model.profile.PacketResetPasswordByMailInput;
import simple_client.paket.model.profile.PacketIsAltAvailableInput;
import simple_client.paket.model.profile.PacketUserInfoInput;
import simple_client.paket.model.profile.PacketUserWasConnectedFromOtherClientInput;
import simple_client.paket.model.ratings.PacketDailyBonus;
import simple_client.paket.model.ratings.PacketUserAchievement;
import simple_client.paket.model.ratings.PacketUserAchievements;
import simple_client.paket.model.ratings.PacketUserLevelUp;
import simple_client.paket.model.ratings.PacketUserRating;
import simple_client.paket.model.social.PacketCheckUserTableInput;
import simple_client.paket.model.social.PacketFriendsGet;
import simple_client.paket.model.social.PacketSocialInviteFriend;
import simple_client.paket.model.social.PacketInviteFriend;
import simple_client.paket.model.social.PacketMessageSend;
import simple_client.paket.model.social.PacketMessagesGet;
import simple_client.paket.model.social.PacketSocialFriendsGet;
import simple_client.paket.model.social.vk.VkNeedCaptchaInput;
import simple_client.paket.model.tables.AddPlayerToCashTableInput;
import simple_client.paket.model.tables.FindTablesInput;
import simple_client.paket.model.tables.GetLastTableInfoInput;
import simple_client.paket.model.tables.IsTableExistsInput;
import simple_client.paket.model.tables.PacketAddPlayerToTableErrorInput;
import simple_client.paket.model.tables.PacketTableWasDeletedInput;
import simple_client.paket.model.tables.AutoTableAvailableOnOtherServerInput;
import simple_client.paket.model.tables.StandUpPlayerInput;
import simple_client.paket.model.tables.TableFullInfoInput;
import simple_client.paket.model.tables.TablePlaceReserve;

/**
 * Base for every inbound message: a subclass reports its PacketType through getType and decodes
 * its body in read, and createPacket builds each one with a no-argument constructor, except
 * PacketSkipUnknown, which takes the id.
 */
public abstract class PacketInput {
    /**
     * The returned object is already populated, because read runs before it is handed back;
     * readShort throws EOFException if the stream ends before the two id bytes arrive.
     */
    public static PacketInput parse(DataInputStream stream) throws IOException {

        // Big-endian signed 16-bit value, so bytes 0x00 0x2A give id 42 and bytes 0x80 0x00 would
        // arrive as -32768.
        final short packetId = stream.readShort();

        sLog.log("PACKET_BASE_INPUT_ID = ", packetId + "");
        final PacketInput packet = createPacket(packetId);
        if (packet == null) {
            throw new IOException("Bad packet ID: " + packetId);
        }
        // Must come after createPacket: the subclass decides which fields and how many bytes to
        // consume, so the body can only be read once its type is known.
        packet.read(stream);
        return packet;
    }

    /**
     * Turns a raw id into a fresh, unfilled packet object; the PacketType lookup happens once, and
     * the switch picks the subclass, with PacketSkipUnknown as the fallback for any type that has
     * no dedicated case.
     */
    private static PacketInput createPacket(short packetId) {
        PacketInput packet = null;
        final PacketType type = PacketType.get(packetId);
        // Dereferences type, so this relies on PacketType.get returning a value for every id it
        // receives.
        sLog.log("Input packet=" + type + " " + type.getPacketId());
        // Each case either constructs a dedicated subclass with no arguments or builds
        // PacketSkipUnknown with the raw packetId, the only constructor here that receives the id.
        switch (type) {
            case PACKET_CHANNEL_DISCONNECTED: {
                packet = new PacketChannelDisconnected();
                break;
            }
            case PACKET_IS_ALT_AVLIABLE: {
                packet = new PacketIsAltAvailableInput();
                break;
            }
            case PACKET_REGISTER_USER: {
                // Registration, reconnect, cash-table creation, watcher, auto cash table, auto
                // stack upgrading, auth by hash, connected info, next round, end and add-user
                // types all get PacketSkipUnknown, exactly as the default branch does, so their
                // explicit cases behave the same; giving one its own class means replacing that
                // line.
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            //*********** ALT_PACKETS
            case PACKET_ALT_OUT_REQUEST: {
                packet = new AltOutRequestInput();
                break;
            }
            case PACKET_MONEY_COURSE: {
                packet = new MoneyCourseInput();
                break;
            }
            //*********** END_ALT_PACKETS
            //*********** BILLING PACKET
            case PACKET_KIEVSTAR_OPTIONS:
                packet = new PacketKievstarOptionsInput();
                break;
            //*********** END_BILLING_PACKET
            case PACKET_TABLE_RECONNECT:
                packet = new PacketSkipUnknown(packetId);
                break;
            case PACKET_CREATE_CASH_TABLE: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            case PACKET_GET_HISTORY_TRANSACTION: {
                packet = new TransactionHistoryPacket();
                break;
            }
            case PACKET_ANDROID_MARKET: {
                packet = new AndroidMarketInput();
                break;
            }
            case PACKET_ADD_WATCHER_TO_TABLE: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            case TEST_PING_PONG_PACKET: {
                packet = new PacketPingPongInput();
                break;
            }
            case PACKET_TEST_CONNECTION: {
                packet = new PacketTestConnectionInput();
                break;
            }
            case PACKET_USER_INFO: {
                packet = new PacketUserInfoInput();
                break;
            }
            case PACKET_USER_RATING: {
                packet = new PacketUserRating();
                break;
            }
            case PACKET_CHECK_USER_TABLE:
                packet = new PacketCheckUserTableInput();
                break;
            case PACKET_TABLE_WAS_DELETED:
                packet = new PacketTableWasDeletedInput();
                break;
            case PACKET_STAND_UP_PLAYER: {
                packet = new StandUpPlayerInput();
                break;
            }
            case PACKET_IS_TABLE_EXISTS: {
                packet = new IsTableExistsInput();
                break;
            }
            case PACKET_TABLE_FULL_INFO: {
                packet = new TableFullInfoInput();
                break;
            }
            case PACKET_TOURNAMENT_IS_ON_OTHER_SERVER: {
                packet = new PacketTournamentIsOnOtherServer();
                break;
            }
            case PACKET_GAME: {
                packet = new PacketGameInput();
                break;
            }
            case PACKET_YOU_WARE_INVITED_TO_TABLE: {
                packet = new PacketYouWereInvitedToTable();
                break;
            }
            case PACKET_SOCIAL_INVITE_FRIEND: {
                packet = new PacketSocialInviteFriend();
                break;
            }
            case PACKET_AUTO_TABLE_IS_AVAILABLE_ON_OTHER_SERVER: {
                packet = new AutoTableAvailableOnOtherServerInput();
                break;
            }
            case PACKET_AUTO_CASH_TABLE: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            case PACKET_SOCIAL_FRIENDS_GET: {
                packet = new PacketSocialFriendsGet();
                break;
            }
            case PACKET_USER_MARKET_PURCHASE: {
                packet = new PacketUserMarketPurchaseInput();
                break;
            }
            case VK_NEED_CAPTCHA: {
                packet = new VkNeedCaptchaInput();
                break;
            }
            case PACKET_SET_AUTO_STACK_UPGRADING: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            case PACKET_UPDATE_MONEY: {
                packet = new PacketUpdateMoneyInput();
                break;
            }
            case PACKET_TOURNAMENT_WIN_INFO: {
                packet = new PacketTournamentWinInfoInput();
                break;
            }
            case PACKET_ADD_PLAYER_TO_TABLE_ERROR: {
                packet = new PacketAddPlayerToTableErrorInput();
                break;
            }
            case PACKET_RESET_PASSWORD_BY_MAIL: {
                packet = new PacketResetPasswordByMailInput();
                break;
            }
            case PACKET_ADD_PLAYER_TO_CASH_TABLE: {
                packet = new AddPlayerToCashTableInput();
                break;
            }
            //*********** AUTH_PACKETS
            case PACKET_AUTOREG:
                packet = new PacketAutoregInput();
                break;
            case PACKET_AUTH_BY_HASH:
                packet = new PacketSkipUnknown(packetId);
                break;
            //*********** AUTH_PACKETS
            case PACKET_UID: {
                packet = new PacketUid();
                break;
            }
            case PACKET_USER_WAS_CONNECTED_FROM_OTHER_CLIENT: {
                packet = new PacketUserWasConnectedFromOtherClientInput();
                break;
            }
            case PACKET_GET_LAST_TABLE_INFO: {
                packet = new GetLastTableInfoInput();
                break;
            }
            case PACKET_BLINDS_UP:
                packet = new PacketBlindsUpInput();
                break;
            case PACKET_USER_ACHIEVEMENT: {
                packet = new PacketUserAchievement();
                break;
            }
            case PACKET_USER_LEVEL_UP: {
                packet = new PacketUserLevelUp();
                break;
            }
            case PACKET_TABLE_PLACE_RESERVE: {
                packet = new TablePlaceReserve();
                break;
            }
            case PACKET_WILDEC_BILLING_OPTIONS: {
                packet = new BillingOptionsResponsePacket();
                break;
            }
            case PACKET_WILDEC_BILLING_MONEY: {
                packet = new MoneyResponsePacket();
                break;
            }
            case PACKET_WILDEC_BILLING_DO_OPTION: {
                packet = new BillingOptionResponsePacket();
                break;
            }
            case PACKET_ANDROID_USER_IS_VOTE: {
                packet = new PacketAndroidUserIsVoteResponse();
                break;
            }
            case PACKET_CONNECTED_INFO:
                packet = new PacketSkipUnknown(packetId);
                break;
            case PACKET_USER_EMOTION: {
                packet = new PacketUserEmotionInput();
                break;
            }
            case PACKET_USER_MARKET_INFO: {
                packet = new UserMarketInfoInput();
                break;
            }
            case PACKET_FIND_TABLES: {
                packet = new FindTablesInput();
                break;
            }
            case PACKET_NEXT_ROUND: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            case PACKET_GAME_WINNERS: {
                packet = new PacketGameWinnersInput();
                break;
            }
            case PACKET_USER_ACHIEVEMENTS: {
                packet = new PacketUserAchievements();
                break;
            }
            case PACKET_DAILY_BONUS: {
                packet = new PacketDailyBonus();
                break;
            }
            case PACKET_NEW_LOGIN_INFO: {
                packet = new PacketNewLoginInfoInput();
                break;
            }
            case PACKET_END: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            case PACKET_CHANGE_USER_DATA: {
                packet = new PacketChangeUserDataInput();
                break;
            }
            case PACKET_MESSAGE_SEND: {
                packet = new PacketMessageSend();
                break;
            }
            case PACKET_MESSAGES_GET: {
                packet = new PacketMessagesGet();
                break;
            }
            case PACKET_INVITE_FRIEND: {
                packet = new PacketInviteFriend();
                break;
            }
            case PACKET_GAME_TABLE_CHAT: {
                packet = new PacketGameTableChatInput();
                break;
            }
            case PACKET_USER_GIFT: {
                packet = new PacketUserGiftInput();
                break;
            }
            case PACKET_CHANGE_PASSWORD: {
                packet = new PacketChangePasswordInput();
                break;
            }
            case PACKET_FRIENDS_GET: {
                packet = new PacketFriendsGet();
                break;
            }
            case PACKET_ERROR: {
                packet = new PacketErrorInput();
                break;
            }
            case PACKET_USER_MARKET_SELECT_ITEM: {
                packet = new PacketUserMarketSelectItemInput();
                break;
            }
            case PACKET_CHECK_PROFILE_DATA: {
                packet = new PacketCheckProfileDataInput();
                break;
            }
            case PACKET_SET_STACK: {
                packet = new PacketSetStackInput();
                break;
            }
            case PACKET_ADD_USER: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
            // Empty block with no break: this case and PACKET_MOVE fall through into default and
            // so also produce PacketSkipUnknown.
            case PACKET_FIND_OR_CREATE_TOURNAMENT_TABLE: {
            }
            case PACKET_MOVE: {
            }
            default: {
                packet = new PacketSkipUnknown(packetId);
                break;
            }
        }

        return packet;
    }

    /**
     * Each subclass returns a fixed constant; for example, PacketPingPongInput returns
     * TEST_PING_PONG_PACKET, the same type whose case created it in createPacket.
     */
    public abstract PacketType getType();

    /**
     * Called by parse right after the id is consumed; an implementation reads its body fields in
     * wire order from the current stream position.
     */
    public abstract void read(DataInputStream stream) throws IOException;

    /**
     * Reads a string in the writeUTF layout: an unsigned 16-bit byte count, then that many bytes
     * of modified UTF-8. For example, bytes 00 03 61 C3 A9 give utflen 3 and decode to "aé".
     */
    protected String readString(DataInputStream stream) throws IOException {
        // Unsigned, so the length ranges from 0 to 65535 bytes; a count of 0 reads nothing further
        // and yields an empty string.
        int utflen = stream.readUnsignedShort();
        byte[] bytearr = new byte[utflen];
        // readFully keeps reading until all utflen bytes are in or throws EOFException, so a short
        // network read cannot leave a partly filled array.
        stream.readFully(bytearr, 0, utflen);
        return decodeString(utflen, bytearr);
    }

    /**
     * Decodes in two passes, a single-byte ASCII fast path and then a general loop; malformed
     * input is thrown as java.lang.Error, which is unchecked and not an IOException, so callers
     * that catch only IOException will not see it.
     */
    private String decodeString(int utflen, byte[] bytearr) {
        // Sized to utflen because every char takes at least one byte, so the array cannot
        // overflow.
        char[] chararr = new char[utflen];

        int c, char2, char3;
        int count = 0;
        int chararrCount = 0;

        // Copies leading bytes 0..127 one to one and stops at the first byte with the high bit
        // set, leaving count there for the general loop.
        while (count < utflen) {
            // The & 0xff undoes sign extension of the Java byte, so 0xC3 becomes 195 rather than
            // -61.
            c = (int) bytearr[count] & 0xff;
            if (c > 127) break;
            count++;
            chararr[chararrCount++] = (char) c;
        }

        while (count < utflen) {
            c = (int) bytearr[count] & 0xff;
            // The high nibble classifies the lead byte: 0-7 is one byte, 12-13 two bytes, 14 three
            // bytes. Values 8-11 (a stray continuation byte) and 15 (a four-byte lead, which
            // modified UTF-8 never uses because supplementary characters travel as two three-byte
            // surrogates) reach default and are rejected.
            switch (c >> 4) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    /* 0xxxxxxx*/
                    count++;
                    chararr[chararrCount++] = (char) c;
                    break;
                case 12:
                case 13:
                    /* 110x xxxx   10xx xxxx*/
                    count += 2;
                    // count was advanced first, so this catches a lead byte whose continuation
                    // would lie past utflen, such as a lone 0xC3 as the last byte.
                    if (count > utflen)
                        throw new Error("malformed input: partial character at end");
                    // Not masked with 0xff; the sign-extended value still works because the masks
                    // below test and keep only the low bits.
                    char2 = (int) bytearr[count - 1];
                    if ((char2 & 0xC0) != 0x80)
                        throw new Error("malformed input around byte " + count);
                    // Five payload bits come from the lead byte and six from the continuation: C3
                    // A9 gives (0x03<<6)|0x29 = 0xE9, 'é'. The pair C0 80 decodes to char 0, the
                    // modified UTF-8 form of a null character.
                    chararr[chararrCount++] = (char) (((c & 0x1F) << 6) |
                            (char2 & 0x3F));
                    break;
                case 14:
                    /* 1110 xxxx  10xx xxxx  10xx xxxx */
                    count += 3;
                    if (count > utflen)
                        throw new Error("malformed input: partial character at end");
                    char2 = (int) bytearr[count - 2];
                    char3 = (int) bytearr[count - 1];
                    if (((char2 & 0xC0) != 0x80) || ((char3 & 0xC0) != 0x80))
                        throw new Error("malformed input around byte " + (count - 1));
                    // Four plus six plus six bits: E2 82 AC gives 0x2000|0x080|0x02C = 0x20AC, the
                    // euro sign.
                    chararr[chararrCount++] = (char) (((c & 0x0F) << 12) |
                            ((char2 & 0x3F) << 6) |
                            ((char3 & 0x3F) << 0));
                    break;
                default:
                    /* 10xx xxxx,  1111 xxxx */
                    throw new Error("malformed input around byte " + count);
            }
        }
        // The number of chars produced may be less than utflen
        return new String(chararr, 0, chararrCount);
    }
}
