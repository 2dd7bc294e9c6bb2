package simple_client.paket.model;

import java.nio.ByteBuffer;

import com.app.main.DisplayBucket;
import simple_client.paket.model.base.Packet;
import simple_client.paket.model.base.PacketType;

public class PacketConnectedInfo2 extends Packet {

	private final String deviceId;
	private final String deviceModel;
	private final String osVersion;
	private final OperationSystem operatingSystem;
	private final String appVersion;
	private final long userId;
	private final DisplayBucket position;
	private final int screenWidth;
	private final int screenHeight;
	private final int cpuCount;
	private final int memoryMb;
	private final String locale;
	private final String timezone;
	private final String country;
	private final int flags;
	private final int platform;


	public PacketConnectedInfo2(String deviceId, String deviceModel, String osVersion, OperationSystem operatingSystem, String appVersion, long userId,
	                                DisplayBucket position, int screenWidth, int screenHeight, int cpuCount, int memoryMb,
	                                String locale, String timezone, String country, int flags, int platform) {
		this.deviceId = deviceId;
		this.deviceModel = deviceModel;
		this.osVersion = osVersion;
		this.operatingSystem = operatingSystem;
		this.appVersion = appVersion;
		this.userId = userId;
		this.position = position;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.cpuCount = cpuCount;
		this.memoryMb = memoryMb;
		this.locale = locale;
		this.timezone = timezone;
		this.country = country;
		this.flags = flags;
		this.platform = platform;
	}

	@Override
	public byte[] serialize() {
		byte[] deviceIdUtf = encodeUtf(deviceId);
		byte[] deviceModelUtf = encodeUtf(deviceModel);
		byte[] osVersionUtf = encodeUtf(osVersion);
		byte[] appVersionUtf = encodeUtf(appVersion);
		byte[] localeUtf = encodeUtf(locale);
		byte[] timezoneUtf = encodeUtf(timezone);
		byte[] countryUtf = encodeUtf(country);

		// This sum must equal the bytes put below. The fixed part is 8 + 1 + 16 + 1 + 8 + 8 = 42
		// bytes, plus the seven encoded strings. The two Byte.BYTES terms are the two operating
		// system id bytes.
		int capacity = deviceIdUtf.length+
				deviceModelUtf.length+
				osVersionUtf.length+
				appVersionUtf.length+
				Long.BYTES+
				Byte.BYTES+
				Integer.BYTES*4+
				Byte.BYTES+
				2*Integer.BYTES+
				localeUtf.length+
				timezoneUtf.length+
				countryUtf.length+
				2*Integer.BYTES;

		ByteBuffer byteBuffer = createBuffer(capacity);
		byteBuffer.put(deviceIdUtf);
		byteBuffer.put(deviceModelUtf);
		byteBuffer.put(osVersionUtf);
		byteBuffer.put(appVersionUtf);
		byteBuffer.putLong(userId);
		// The operating system id is written here and again after the screen size, so
		// operatingSystem must be non-null.
		byteBuffer.put(operatingSystem.getId());
		// A null position is sent as -1 for both width and height, so the field is 8 bytes either
		// way.
		if(position!=null) {
			byteBuffer.putInt(position.getWidth());
			byteBuffer.putInt(position.getHeight());
		}else {
			byteBuffer.putInt(-1);
			byteBuffer.putInt(-1);
		}
		byteBuffer.putInt(screenWidth);
		byteBuffer.putInt(screenHeight);
		byteBuffer.put(operatingSystem.getId());
		byteBuffer.putInt(cpuCount);
		byteBuffer.putInt(memoryMb);
		byteBuffer.put(localeUtf);
		byteBuffer.put(timezoneUtf);
		byteBuffer.put(countryUtf);
		byteBuffer.putInt(flags);
		byteBuffer.putInt(platform);

		return byteBuffer.array();
	}

	@Override
	public PacketType getPacketType() {
		return PacketType.PACKET_CONNECTED_INFO_2;
	}

	@Override
	public boolean isValid() {
		return false;
	}
}
