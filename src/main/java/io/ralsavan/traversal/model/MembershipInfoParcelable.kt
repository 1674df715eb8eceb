package io.ralsavan.traversal.model

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import n.a.a
import n.a.b
import n.a.c
import n.a.e_2
import n.a.f_2

class MembershipInfoParcelable(
    private val membershipInfo: MembershipInfo
) : Parcelable, e_2<MembershipInfo> {

    override fun describeContents() = 0

    override fun getParcel(): MembershipInfo = membershipInfo

    /**
     * Each top-level write uses a new a(), as createFromParcel does for reading.
     */
    override fun writeToParcel(p: Parcel, flags: Int) = write(membershipInfo, p, flags, a())

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<MembershipInfoParcelable> {
            override fun createFromParcel(p: Parcel) =
                MembershipInfoParcelable(read(p, a()))

            override fun newArray(size: Int): Array<MembershipInfoParcelable?> =
                arrayOfNulls(size)
        }

        @JvmStatic
        fun read(parcel: Parcel, identityMap: a): MembershipInfo {
            // Every record opens with an identity int. When that identity is already known to
            // identityMap, no fields follow it, matching the short branch in write.
            val identity = parcel.readInt()
            if (identityMap.a(identity)) {
                if (identityMap.d(identity)) {
                    throw f_2("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.")
                }
                return identityMap.b(identity) as MembershipInfo
            }
            val reservation = identityMap.g()
            val info = MembershipInfo()
            identityMap.f(reservation, info)
            // Fields are read in exactly the order write emits them. Adding, removing or
            // reordering one on either side shifts every later value.
            b.c(MembershipInfo::class.java, info, "note", parcel.readString())
            // A negative size marks a null map
            val size = parcel.readInt()
            val images: HashMap<String?, String?>?
            if (size < 0) {
                images = null
            } else {
                images = HashMap(c.a(size))
                // Each entry is a key string followed by its value string, in the order write
                // emits them.
                for (index in 0 until size) {
                    images[parcel.readString()] = parcel.readString()
                }
            }
            b.c(MembershipInfo::class.java, info, "images", images)
            b.c(MembershipInfo::class.java, info, "statusDisplay", parcel.readString())
            b.c(MembershipInfo::class.java, info, "typeAndName", parcel.readString())
            b.c(MembershipInfo::class.java, info, "memberNoDisplay", parcel.readString())
            b.c(MembershipInfo::class.java, info, "expiredDate", parcel.readString())
            b.c(MembershipInfo::class.java, info, "description", parcel.readString())
            b.c(MembershipInfo::class.java, info, "expDisplay", parcel.readString())
            b.c(MembershipInfo::class.java, info, "type", parcel.readString())
            b.c(MembershipInfo::class.java, info, "memberNumber", parcel.readString())
            b.c(MembershipInfo::class.java, info, "typeDisplay", parcel.readString())
            b.c(MembershipInfo::class.java, info, "expirationDateDisplay", parcel.readString())
            b.c(MembershipInfo::class.java, info, "name", parcel.readString())
            b.c(MembershipInfo::class.java, info, "logo", parcel.readString())
            // A negative marker means the id is null, otherwise the value follows
            val id: Int? = if (parcel.readInt() >= 0) parcel.readInt() else null
            b.c(MembershipInfo::class.java, info, "id", id)
            b.c(MembershipInfo::class.java, info, "status", parcel.readString())
            identityMap.f(identity, info)
            return info
        }

        @JvmStatic
        fun write(info: MembershipInfo, parcel: Parcel, flags: Int, identityMap: a) {
            val identity = identityMap.c(info)
            // -1 means info has no identity yet, so a new one from e is written, followed by every
            // field. Otherwise the identity int alone is written.
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                parcel.writeInt(identityMap.e(info))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "note"))
                // A null map is written as size -1. An empty map is written as 0 and reads back as
                // an empty map, not null.
                if (b.b(b.c<HashMap<String, String>>(), MembershipInfo::class.java, info, "images") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(b.b(b.c<HashMap<String, String>>(), MembershipInfo::class.java, info, "images").size)
                    for ((key, value) in b.b(b.c<HashMap<String, String>>(), MembershipInfo::class.java, info, "images").entries) {
                        parcel.writeString(key)
                        parcel.writeString(value)
                    }
                }
                // Display properties keep the same position here as in read.
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "statusDisplay"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "typeAndName"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "memberNoDisplay"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "expiredDate"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "description"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "expDisplay"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "type"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "memberNumber"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "typeDisplay"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "expirationDateDisplay"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "name"))
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "logo"))
                if (b.a(Int::class.javaObjectType, MembershipInfo::class.java, info, "id") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(b.a(Int::class.javaObjectType, MembershipInfo::class.java, info, "id"))
                }
                parcel.writeString(b.a(String::class.java, MembershipInfo::class.java, info, "status"))
            }
        }
    }
}
