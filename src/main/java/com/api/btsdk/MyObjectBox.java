/*
 * Defines the ObjectBox database schema used on the device and returns a store builder that can
 * open it. builder() calls getModel(), which passes one shared ModelBuilder through a private
 * method for each entity and serializes the result to bytes. builder() then registers each entity
 * class's EntityInfo instance with BoxStoreBuilder. Each entity method gives the entity a name, a
 * local id and a 64-bit uid, then adds each property with its own id pair, a type code and flags,
 * and closes the entity. The ids and uids link stored data to entities and properties, so existing
 * pairs should not be changed or reused.
 */
package com.api.btsdk;

import com.api.btsdk.mqtt.MqttItem_;
import com.api.btsdk.obox.BoxFenceGps_;
import com.api.btsdk.obox.BoxGps2_;
import com.api.btsdk.obox.BoxGps_;
import com.api.btsdk.obox.BoxHeartRate_;
import com.api.btsdk.obox.BoxSportRecord_;
import com.api.btsdk.obox.GpsItem2_;
import com.api.btsdk.obox.GpsItem_;
import com.api.btsdk.store.chat.AudioEntity_;
import com.api.btsdk.store.chat.AudioItem_;
import com.api.btsdk.store.json.BleExercise_;
import com.api.btsdk.store.json.BleHealthItem2_;
import com.api.btsdk.store.json.BleMotion_;
import com.api.btsdk.store.json.BleSleep2_;
import com.api.btsdk.store.json.BleSleepItem2_;
import com.api.btsdk.store.json.BleSleepItem_;
import com.api.btsdk.store.json.BleSleep_;
import com.api.btsdk.store.json.BleSports_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * The builder is returned without being built, so the caller can still set options before
     * opening the store. The byte model from getModel and the eighteen registrations below
     * describe the same eighteen entities. An entity added to one list must also be added to the
     * other.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(AudioEntity_.__INSTANCE);
        builder.entity(AudioItem_.__INSTANCE);
        builder.entity(BleExercise_.__INSTANCE);
        builder.entity(BleHealthItem2_.__INSTANCE);
        builder.entity(BleMotion_.__INSTANCE);
        builder.entity(BleSleep_.__INSTANCE);
        builder.entity(BleSleep2_.__INSTANCE);
        builder.entity(BleSleepItem_.__INSTANCE);
        builder.entity(BleSleepItem2_.__INSTANCE);
        builder.entity(BleSports_.__INSTANCE);
        builder.entity(BoxFenceGps_.__INSTANCE);
        builder.entity(BoxGps_.__INSTANCE);
        builder.entity(BoxGps2_.__INSTANCE);
        builder.entity(BoxHeartRate_.__INSTANCE);
        builder.entity(BoxSportRecord_.__INSTANCE);
        builder.entity(GpsItem_.__INSTANCE);
        builder.entity(GpsItem2_.__INSTANCE);
        builder.entity(MqttItem_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // Each last* call records the highest local id used so far and its uid. These are
        // MqttItem's entity id 19, the index on BleExercise.st (3), and no relations (0). A new
        // entity would therefore take id 20, and a new index would take id 4.
        modelBuilder.lastEntityId(19, 7171798341043236428L);
        modelBuilder.lastIndexId(3, 6962941797590458471L);
        modelBuilder.lastRelationId(0, 0L);
        buildEntityAudioEntity(modelBuilder);
        buildEntityAudioItem(modelBuilder);
        buildEntityBleExercise(modelBuilder);
        buildEntityBleHealthItem2(modelBuilder);
        buildEntityBleMotion(modelBuilder);
        buildEntityBleSleep(modelBuilder);
        buildEntityBleSleep2(modelBuilder);
        buildEntityBleSleepItem(modelBuilder);
        buildEntityBleSleepItem2(modelBuilder);
        buildEntityBleSports(modelBuilder);
        buildEntityBoxFenceGps(modelBuilder);
        buildEntityBoxGps(modelBuilder);
        buildEntityBoxGps2(modelBuilder);
        buildEntityBoxHeartRate(modelBuilder);
        buildEntityBoxSportRecord(modelBuilder);
        buildEntityGpsItem(modelBuilder);
        buildEntityGpsItem2(modelBuilder);
        buildEntityMqttItem(modelBuilder);
        // build() serializes everything added above into the byte array that BoxStoreBuilder
        // receives, so every entity method must run before this call.
        return modelBuilder.build();
    }

    private static void buildEntityAudioEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AudioEntity");
        // id() sets the entity's local id and uid. lastPropertyId must repeat the highest property
        // id with that property's uid, which here is data (2).
        entityBuilder.id(10, 4404140222773669684L).lastPropertyId(2, 6574221585284750942L);
        // Entity flag 1 tells ObjectBox to create objects with the no-argument constructor and
        // then fill in their fields. Every entity in this model sets it.
        entityBuilder.flags(1);
        // Type code 6 is a long. Flag 1 marks this property as the object id, which ObjectBox
        // assigns on put when the value is 0.
        entityBuilder.property("id", 6).id(1, 792720418987227409L).flags(1);
        // Type code 23 stores a byte array.
        entityBuilder.property("data", 23).id(2, 6574221585284750942L);

        // entityDone closes the entity after its last property, so the next entity() call starts a
        // new one.
        entityBuilder.entityDone();
    }

    private static void buildEntityAudioItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("AudioItem");
        // Property ids do not have to follow listing order. Here path keeps id 3 although it is
        // listed last, and lastPropertyId points at state (7).
        entityBuilder.id(11, 8671909371621380798L).lastPropertyId(7, 5499394179505472252L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 6050752760689132254L).flags(1);
        entityBuilder.property("audioID", 6).id(2, 3440291331849547974L);
        // Type code 5 is a 32-bit int.
        entityBuilder.property("type", 5).id(4, 6569060009588849421L);
        entityBuilder.property("time", 6).id(5, 8212690999569197556L);
        entityBuilder.property("duration", 6).id(6, 7153127298991408977L);
        entityBuilder.property("state", 5).id(7, 5499394179505472252L);
        // Type code 9 is a String.
        entityBuilder.property("path", 9).id(3, 6751225016204993662L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleExercise(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleExercise");
        // lastPropertyId is group (24), the highest id, even though group is listed between cal
        // and avg_speed.
        entityBuilder.id(13, 4333691679624859766L).lastPropertyId(24, 8842049309279237535L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8933064707493326286L).flags(1);
        // Flag 8 indexes st, a long. indexId(3, …) is the same index pair that getModel records
        // with lastIndexId, and queries on st can use it.
        entityBuilder.property("st", 6).id(2, 4910324762727217406L).flags(8).indexId(3, 6962941797590458471L);
        entityBuilder.property("et", 6).id(3, 2341513670899267965L);
        entityBuilder.property("type", 5).id(4, 8913052670657312173L);
        entityBuilder.property("step", 5).id(5, 213237981288841910L);
        entityBuilder.property("dis", 5).id(6, 8868506452897555209L);
        entityBuilder.property("cal", 5).id(7, 2339484053365822850L);
        // group takes id 24, after the twenty-three properties from id through freq, so it sits
        // outside the numeric run of its neighbours.
        entityBuilder.property("group", 5).id(24, 8842049309279237535L);
        entityBuilder.property("avg_speed", 5).id(8, 3863211794020666247L);
        entityBuilder.property("min_speed", 5).id(9, 2322135903792901483L);
        entityBuilder.property("max_speed", 5).id(10, 2674803906557409376L);
        entityBuilder.property("avg_freq", 5).id(11, 4627261622187507701L);
        entityBuilder.property("min_freq", 5).id(12, 8027513537450249951L);
        entityBuilder.property("avg_stride", 5).id(13, 4655307019969503994L);
        entityBuilder.property("max_freq", 5).id(14, 7882819558094018466L);
        entityBuilder.property("min_stride", 5).id(15, 3434389011431098257L);
        entityBuilder.property("max_stride", 5).id(16, 8224314815950478130L);
        entityBuilder.property("intensity", 5).id(17, 7090667545239348162L);
        entityBuilder.property("min_pacing", 5).id(18, 8289587632911279098L);
        entityBuilder.property("max_pacing", 5).id(19, 774611363703720694L);
        entityBuilder.property("avg_pacing", 5).id(20, 3862354236621916333L);
        entityBuilder.property("pacing", 5).id(21, 2073502198060930990L);
        entityBuilder.property("stride", 5).id(22, 137583344043515890L);
        entityBuilder.property("freq", 5).id(23, 2355416618322590637L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleHealthItem2(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleHealthItem2");
        // The five properties use ids 1 to 5 with no gaps, so lastPropertyId is q at 5.
        entityBuilder.id(12, 8650856413514676212L).lastPropertyId(5, 5391049264528501276L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7305882563621252869L).flags(1);
        // t is a long, while tp, vl and q are ints.
        entityBuilder.property("t", 6).id(2, 4581148822520591672L);
        entityBuilder.property("tp", 5).id(3, 3799597855791970064L);
        entityBuilder.property("vl", 5).id(4, 236727326992279667L);
        entityBuilder.property("q", 5).id(5, 5391049264528501276L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleMotion(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleMotion");
        // Entity id 2 is the lowest id in this model, and no entity here uses id 1.
        entityBuilder.id(2, 4750594909300681415L).lastPropertyId(5, 4400407264934472718L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4323031629973125087L).flags(1);
        entityBuilder.property("t", 6).id(2, 3132049330814219072L);
        entityBuilder.property("step", 5).id(3, 1535809101627885697L);
        entityBuilder.property("dis", 5).id(4, 7596079575216507549L);
        entityBuilder.property("cal", 5).id(5, 4400407264934472718L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleSleep(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleSleep");
        entityBuilder.id(8, 6422745387195015219L).lastPropertyId(8, 2994994809013210729L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 772594979359458488L).flags(1);
        // st and et are ints here, whereas BleSleep2 stores its st and et as longs. Each entity
        // keeps its own stored width.
        entityBuilder.property("st", 5).id(2, 7797560313321801804L);
        entityBuilder.property("et", 5).id(3, 6381944855896180885L);
        entityBuilder.property("awake", 5).id(4, 6391223690233959192L);
        entityBuilder.property("catnap", 5).id(5, 1329744769433068211L);
        entityBuilder.property("rmp", 5).id(6, 6743953003402864270L);
        entityBuilder.property("deep", 5).id(7, 3639095107668935867L);
        entityBuilder.property("count", 5).id(8, 2994994809013210729L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleSleep2(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleSleep2");
        // lastPropertyId is rem (9), and no property here uses id 6. A new property would start at
        // 10 instead of filling the gap.
        entityBuilder.id(16, 4055459069728321709L).lastPropertyId(9, 1930210381689522046L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 654373822685788924L).flags(1);
        entityBuilder.property("st", 6).id(2, 5474106187435166076L);
        entityBuilder.property("et", 6).id(3, 8851060116655370219L);
        entityBuilder.property("awake", 5).id(4, 4051506687505016733L);
        entityBuilder.property("catnap", 5).id(5, 6004307810733607781L);
        // rem has id 9 and its own uid, which is separate from the rmp property of BleSleep.
        entityBuilder.property("rem", 5).id(9, 1930210381689522046L);
        entityBuilder.property("deep", 5).id(7, 8073617792049282476L);
        entityBuilder.property("count", 5).id(8, 8600995756077940743L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleSleepItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleSleepItem");
        // This entity has three properties with ids 1 to 3, and the highest of them, type, is
        // repeated in lastPropertyId.
        entityBuilder.id(9, 2411031844288910234L).lastPropertyId(3, 1616886333583622652L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3175160471325971912L).flags(1);
        // t is an int here but a long in BleSleepItem2.
        entityBuilder.property("t", 5).id(2, 400873843113712881L);
        entityBuilder.property("type", 5).id(3, 1616886333583622652L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleSleepItem2(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleSleepItem2");
        // Same shape as BleSleepItem under a different entity id and uid, so the two store
        // separate data.
        entityBuilder.id(17, 4050310472553284671L).lastPropertyId(3, 4664849420272706282L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3297548484457280954L).flags(1);
        entityBuilder.property("t", 6).id(2, 557163621083247782L);
        entityBuilder.property("type", 5).id(3, 4664849420272706282L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBleSports(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BleSports");
        // These are the same properties as BleExercise except group. Here st and et are ints
        // rather than longs, and st has no index.
        entityBuilder.id(7, 8044336174025027237L).lastPropertyId(23, 8563883963773490561L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4502129430244902588L).flags(1);
        // st has no index flag, so queries on it are not index-backed, unlike BleExercise.st.
        entityBuilder.property("st", 5).id(2, 798972003154649986L);
        entityBuilder.property("et", 5).id(3, 4194359454780590941L);
        entityBuilder.property("type", 5).id(4, 2470309765786791856L);
        entityBuilder.property("step", 5).id(5, 1688937169712445461L);
        entityBuilder.property("dis", 5).id(6, 4219549531034094191L);
        entityBuilder.property("cal", 5).id(7, 7629451337313573018L);
        entityBuilder.property("avg_speed", 5).id(8, 5850176756441575819L);
        entityBuilder.property("min_speed", 5).id(9, 740998575065233580L);
        entityBuilder.property("max_speed", 5).id(10, 3661904270866304134L);
        entityBuilder.property("avg_freq", 5).id(11, 7215446327417699744L);
        entityBuilder.property("min_freq", 5).id(12, 1774752057581979150L);
        entityBuilder.property("avg_stride", 5).id(13, 5419822577931549662L);
        entityBuilder.property("max_freq", 5).id(14, 5464621976253085332L);
        entityBuilder.property("min_stride", 5).id(15, 3961685109818268467L);
        entityBuilder.property("max_stride", 5).id(16, 9200897182103063102L);
        entityBuilder.property("intensity", 5).id(17, 8479787977182549332L);
        entityBuilder.property("min_pacing", 5).id(18, 4692157216710078831L);
        entityBuilder.property("max_pacing", 5).id(19, 6222913172766771143L);
        entityBuilder.property("avg_pacing", 5).id(20, 1345875792452793090L);
        entityBuilder.property("pacing", 5).id(21, 6353209909467144198L);
        entityBuilder.property("stride", 5).id(22, 7382468991712722274L);
        // freq has id 23, the highest here, and is what lastPropertyId names.
        entityBuilder.property("freq", 5).id(23, 8563883963773490561L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBoxFenceGps(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoxFenceGps");
        // The four properties use ids 1 to 4, so lastPropertyId is time (4).
        entityBuilder.id(15, 8753799639876853800L).lastPropertyId(4, 3332501917260548643L);
        entityBuilder.flags(1);
        // Flag 129 is 1 (id) plus 128 (self-assignable). A put keeps a nonzero id set by the
        // caller, and an id of 0 still gets one assigned.
        entityBuilder.property("id", 6).id(1, 4089713098226578568L).flags(129);
        // Type code 8 is a double.
        entityBuilder.property("lat", 8).id(2, 6598436873391005293L);
        entityBuilder.property("lng", 8).id(3, 8842001249486648016L);
        // time is a long, the same width as the lat/lng doubles' neighbour fields in GpsItem2.
        entityBuilder.property("time", 6).id(4, 3332501917260548643L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBoxGps(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoxGps");
        // BoxGps and BoxGps2 hold the same three data fields. Here startTime and endTime are ints,
        // and BoxGps2 stores them as longs.
        entityBuilder.id(3, 6532382981373618210L).lastPropertyId(4, 5838297675437345257L);
        entityBuilder.flags(1);
        // Self-assignable id (129), so the caller may supply the key.
        entityBuilder.property("id", 6).id(1, 7677293847269297061L).flags(129);
        entityBuilder.property("startTime", 5).id(2, 4958800307421664237L);
        entityBuilder.property("endTime", 5).id(3, 830079098126471044L);
        // data is a String.
        entityBuilder.property("data", 9).id(4, 5838297675437345257L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBoxGps2(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoxGps2");
        // Same field names and ids as BoxGps, with different uids and long time fields.
        entityBuilder.id(14, 1120766877041695645L).lastPropertyId(4, 8293508899697123138L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 4338265856209173149L).flags(129);
        // startTime and endTime are longs here.
        entityBuilder.property("startTime", 6).id(2, 8709735739640975652L);
        entityBuilder.property("endTime", 6).id(3, 6954874858862709767L);
        entityBuilder.property("data", 9).id(4, 8293508899697123138L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBoxHeartRate(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoxHeartRate");
        // The five properties use ids 1 to 5, so lastPropertyId is reliability (5).
        entityBuilder.id(4, 4992096407663734681L).lastPropertyId(5, 6146728442886270555L);
        entityBuilder.flags(1);
        // This id has only flag 1, unlike the 129 on the Gps entities, so it is not marked
        // self-assignable.
        entityBuilder.property("id", 6).id(1, 1323087822442896767L).flags(1);
        // time is an int, so it has the 32-bit range of type code 5.
        entityBuilder.property("time", 5).id(2, 723320353248864090L);
        entityBuilder.property("type", 5).id(3, 3039751525385235618L);
        entityBuilder.property("value", 5).id(4, 5379452448839795618L);
        entityBuilder.property("reliability", 5).id(5, 6146728442886270555L);

        entityBuilder.entityDone();
    }

    private static void buildEntityBoxSportRecord(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoxSportRecord");
        // Two properties: the id and a String named json.
        entityBuilder.id(5, 7564033337921977038L).lastPropertyId(2, 7899629577544381411L);
        entityBuilder.flags(1);
        // Self-assignable id (129).
        entityBuilder.property("id", 6).id(1, 4328979769950477457L).flags(129);
        // json is held as a single String.
        entityBuilder.property("json", 9).id(2, 7899629577544381411L);

        entityBuilder.entityDone();
    }

    private static void buildEntityGpsItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GpsItem");
        // lastPropertyId is targetId (4).
        entityBuilder.id(6, 566771102719972161L).lastPropertyId(4, 1887011387440883146L);
        entityBuilder.flags(1);
        // The long time property is the object id here, and flag 129 lets the caller supply it.
        // Example: putting an item with time 1000 stores it under id 1000, and a second put with
        // time 1000 overwrites it.
        entityBuilder.property("time", 6).id(1, 6788828671122040177L).flags(129);
        // JD and WD are doubles.
        entityBuilder.property("JD", 8).id(2, 8213191601431350235L);
        entityBuilder.property("WD", 8).id(3, 8105001850662611888L);
        // targetId is a relation (type code 11) to BoxGps under the name target. Flags 1544 are 8
        // (indexed), 512 (zero values left out of the index) and 1024 (virtual, with no field of
        // its own in the class). indexId 1 is that index.
        entityBuilder.property("targetId", "BoxGps", "target", 11).id(4, 1887011387440883146L).flags(1544).indexId(1, 5972396361733903264L);

        entityBuilder.entityDone();
    }

    private static void buildEntityGpsItem2(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("GpsItem2");
        // Property ids start at 4, and lastPropertyId is lat at 6. Ids 1 to 3 stay unused, so a
        // new property would take 7 or above.
        entityBuilder.id(18, 1223049729840841011L).lastPropertyId(6, 108821788521611647L);
        entityBuilder.flags(1);
        // The long t is the object id here, and flag 129 lets callers key items by t, as GpsItem
        // does with time.
        entityBuilder.property("t", 6).id(4, 139801034082464718L).flags(129);
        // lng and lat are doubles. lng holds the lower id although the names are swapped compared
        // with BoxFenceGps's order.
        entityBuilder.property("lng", 8).id(5, 2127021819792149157L);
        entityBuilder.property("lat", 8).id(6, 108821788521611647L);

        entityBuilder.entityDone();
    }

    private static void buildEntityMqttItem(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("MqttItem");
        // Entity id 19 and this uid are the pair that getModel records with lastEntityId, so this
        // entity must keep them.
        entityBuilder.id(19, 7171798341043236428L).lastPropertyId(2, 535207768211841876L);
        entityBuilder.flags(1);
        // Plain id (flag 1), assigned by ObjectBox when the value is 0.
        entityBuilder.property("id", 6).id(1, 9093398601523951799L).flags(1);
        // type is the only data property, an int with id 2.
        entityBuilder.property("type", 5).id(2, 535207768211841876L);

        entityBuilder.entityDone();
    }
}
