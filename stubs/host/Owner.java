package host;

import collection.ObjectList;

/** Stands for compose ui's Owner (internal there): pending = the listeners it runs when a composition has applied. */
public class Owner {
    public final ObjectList pending = new ObjectList(new Object[16]);
}
