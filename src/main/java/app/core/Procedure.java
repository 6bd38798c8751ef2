package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What a traced procedure recorded: its properties and business tags, statistics, events with
 * their times, named stages and the procedures nested in it.
 */
public final class Procedure {
    public final String name;
    public final Map properties = new HashMap();
    public final LinkedList bizTags = new LinkedList();
    public final ConcurrentHashMap stats = new ConcurrentHashMap();
    public final ConcurrentHashMap statsExtra = new ConcurrentHashMap();
    public final LinkedList events = new LinkedList();
    public final List stages = new ArrayList();
    public final LinkedList subProcedures = new LinkedList();

    public Procedure(String name) {
        this.name = name;
    }
}
