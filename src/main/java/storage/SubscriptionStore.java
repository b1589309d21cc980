package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telmero.bwallet.mqtt.internal.PersistenceException;

import model.Subscription;

/**
 * The subscriptions of the MQTT connections, kept in a local database so that they outlive the
 * process.
 */
public class SubscriptionStore extends SQLiteOpenHelper {

    private static final String TABLE = "subscriptions";

    public SubscriptionStore(Context context) {
        super(context, "mqtt_subscriptions.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, client_id TEXT NOT NULL,"
                + " topic TEXT NOT NULL, qos INTEGER NOT NULL, active INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the subscription and returns its row id. */
    public long save(Subscription subscription) throws PersistenceException {
        ContentValues values = new ContentValues();
        values.put("client_id", subscription.getClientId());
        values.put("topic", subscription.getTopic());
        values.put("qos", subscription.getQos());
        values.put("active", subscription.isActive() ? 1 : 0);
        long id = getWritableDatabase().insert(TABLE, null, values);
        if (id == -1) {
            throw new PersistenceException("Failed to save subscription to " + subscription.getTopic());
        }
        return id;
    }

    /** Removes the stored subscriptions of the same client to the same topic. */
    public void delete(Subscription subscription) {
        getWritableDatabase().delete(TABLE, "client_id = ? AND topic = ?",
                new String[]{subscription.getClientId(), subscription.getTopic()});
    }
}
