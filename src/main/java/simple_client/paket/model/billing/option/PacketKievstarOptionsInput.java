/*
 * Decodes a list of billing options. read takes an int count, then for each option reads an int
 * product id, an int market type, an int count and two strings. It logs those values and appends a
 * BillingOptionItem to options.
 */
package simple_client.paket.model.billing.option;

import com.app.main.sLog;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

import simple_client.paket.model.base.PacketInput;
import simple_client.paket.model.base.PacketType;

public class PacketKievstarOptionsInput extends PacketInput {

    private int count = 0;

    private ArrayList<BillingOptionItem> options;
    

    public PacketKievstarOptionsInput() {
	this.options = new ArrayList<BillingOptionItem>();
    }

    @Override
    public void read(DataInputStream dis) throws IOException {
        
	
	count = dis.readInt();
	// A count of zero or less reads no entries. options is created in the constructor, so calling
	// read twice on one instance appends to the earlier list.
	for (int i = 0; i < count; i++) {
	    int productId = dis.readInt();
	    
	    int marketType = dis.readInt();
	    
	    
	    int c= dis.readInt();

	    String pref = readString(dis);
	    String curr = readString(dis);
	    sLog.log("kievstarbillingin","p="+productId+" m="+marketType+" c="+c+" pref="+pref+" curr="+curr);

	    options.add(new BillingOptionItem(productId,marketType, c, pref, curr));

	}

    }

    @Override
    public PacketType getType() {

	return PacketType.PACKET_KIEVSTAR_OPTIONS;
    }

    public ArrayList<BillingOptionItem> getOptions() {
        return options;
    }
    
    

    
}
