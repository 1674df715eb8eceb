/*
 * Flattens a MembershipInfo into an Android Parcel and rebuilds it, reaching each field by name
 * through InjectionUtil rather than through accessors. writeToParcel and CREATOR.createFromParcel
 * each start a fresh IdentityCollection and hand off to write and read. Those two share that
 * collection, so an instance met twice in one parcel is sent in full once and afterwards only as
 * its identity int. read must consume values in exactly the order write emits them: identity,
 * note, the images map, the string fields, the id with its marker, then status. Changing the field
 * order on one side only shifts every later read.
 */
package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.MapsUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

/**
 * Wraps one MembershipInfo so it can travel as a Parcelable; getParcel hands the same instance
 * back.
 */
class `MembershipInfo$$Parcelable`(
    private val membershipInfo: MembershipInfo
) : Parcelable, ParcelWrapper<MembershipInfo> {

    override fun describeContents() = 0

    override fun getParcel(): MembershipInfo = membershipInfo

    /**
     * Each top-level write uses a new IdentityCollection(), as createFromParcel does for reading.
     */
    override fun writeToParcel(p: Parcel, flags: Int) = write(membershipInfo, p, flags, IdentityCollection())

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<`MembershipInfo$$Parcelable`> {
            override fun createFromParcel(p: Parcel) =
                `MembershipInfo$$Parcelable`(read(p, IdentityCollection()))

            override fun newArray(size: Int): Array<`MembershipInfo$$Parcelable`?> =
                arrayOfNulls(size)
        }

        // Returns the instance already known for the leading identity int, or builds a new one and
        // fills its fields in write's order. For example, if identity 3 appears twice in a parcel,
        // the second read finds 3 in identityMap and returns the first object without consuming
        // any field data.
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): MembershipInfo {
            val identity = parcel.readInt()
            if (identityMap.containsKey(identity)) {
                // A reserved identity belongs to an object still being built higher up the current
                // read, so returning it would hand back an unfinished value and reading stops
                // instead.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.get(identity) as MembershipInfo
            }
            // Reserving and registering the empty instance before its fields are read lets a
            // nested reference to it during those reads resolve to this object.
            val reservation = identityMap.reserve()
            val info = MembershipInfo()
            identityMap.put(reservation, info)
            InjectionUtil.setField(MembershipInfo::class.java, info, "note", parcel.readString())
            // A negative size marks a null map
            val size = parcel.readInt()
            val images: HashMap<String?, String?>?
            if (size < 0) {
                images = null
            } else {
                // Capacity comes from the entry count so the map need not grow while being filled;
                // each entry is a key string followed by its value string, and a repeated key
                // keeps the later value.
                images = HashMap(MapsUtil.initialHashMapCapacity(size))
                for (index in 0 until size) {
                    images[parcel.readString()] = parcel.readString()
                }
            }
            InjectionUtil.setField(MembershipInfo::class.java, info, "images", images)
            InjectionUtil.setField(MembershipInfo::class.java, info, "statusDisplay", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "typeAndName", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "memberNoDisplay", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "expiredDate", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "description", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "expDisplay", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "type", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "memberNumber", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "typeDisplay", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "expirationDateDisplay", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "name", parcel.readString())
            InjectionUtil.setField(MembershipInfo::class.java, info, "logo", parcel.readString())
            // A negative marker means the id is null, otherwise the value follows
            val id: Int? = if (parcel.readInt() >= 0) parcel.readInt() else null
            InjectionUtil.setField(MembershipInfo::class.java, info, "id", id)
            InjectionUtil.setField(MembershipInfo::class.java, info, "status", parcel.readString())
            // The instance is registered under the identity read from the parcel, which is the key
            // that later occurrences of that identity look up.
            identityMap.put(identity, info)
            return info
        }

        @JvmStatic
        fun write(info: MembershipInfo, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            val identity = identityMap.getKey(info)
            // -1 means info has no identity yet, so a new one from put is written, followed by every
            // field. Otherwise the identity int alone is written.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.put(info))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "note"))
                // A null map is written as size -1 and read back as null, while an empty map is
                // written as size 0 and read back as an empty map.
                if (InjectionUtil.getField(InjectionUtil.GenericType<HashMap<String, String>>(), MembershipInfo::class.java, info, "images") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(InjectionUtil.getField(InjectionUtil.GenericType<HashMap<String, String>>(), MembershipInfo::class.java, info, "images").size)
                    for ((key, value) in InjectionUtil.getField(InjectionUtil.GenericType<HashMap<String, String>>(), MembershipInfo::class.java, info, "images").entries) {
                        parcel.writeString(key)
                        parcel.writeString(value)
                    }
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "statusDisplay"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "typeAndName"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "memberNoDisplay"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "expiredDate"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "description"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "expDisplay"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "type"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "memberNumber"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "typeDisplay"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "expirationDateDisplay"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "name"))
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "logo"))
                // id is written as a marker and then the value: -1 alone for null, or 1 followed
                // by the number, so id 42 becomes 1, 42.
                if (InjectionUtil.getField(Int::class.javaObjectType, MembershipInfo::class.java, info, "id") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType, MembershipInfo::class.java, info, "id"))
                }
                parcel.writeString(InjectionUtil.getField(String::class.java, MembershipInfo::class.java, info, "status"))
            }
        }
    }
}
