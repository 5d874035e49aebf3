/*
 * Keeps one shared a_2 that holds the next ad to show (d_3) and the last dismissed ad (c), and
 * mirrors each into its own file so the two can be read back later. b() hands out the next ad only
 * after a chain of checks, and c() moves that ad into c before e() starts a replacement request.
 * Under lock e, e() keeps at most one request in f_3 at a time. The static helpers read, write and
 * test ads without needing the instance.
 */
package com.purplebrain.adbuddiz.sdk.d;

import android.content.Context;
import android.view.OrientationEventListener;

import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.h.q;
import com.purplebrain.adbuddiz.sdk.h.s;
import com.purplebrain.adbuddiz.sdk.h.t;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
	private static a_2 i_2 = null;

	public k a = null;

	public boolean b = false;
	/**
	 * Lock that e() holds while it tests and replaces f_3.
	 */
	Object e = new Object();
	com.purplebrain.adbuddiz.sdk.g.h f_3 = null;

	private com.purplebrain.adbuddiz.sdk.g.i k = new d(this);
    public com.purplebrain.adbuddiz.sdk.e.a.a_2 c = null;
    public com.purplebrain.adbuddiz.sdk.e.a.a_2 d_3 = null;
    boolean g = false;
    OrientationEventListener h_3 = null;
    
    private com.purplebrain.adbuddiz.sdk.g.b j = new c(this);
    
	 
    /**
     * m and n_2 are declared further down, but Java runs every field initializer before the
     * constructor body, so both are already set when they are handed to a.
     */
    public a_2() {
    	a = new k();
    	a.a = m;
    	a.b = n_2;
    }
    
	/**
	 * Creates the single instance on first use; the second null check inside the lock stops two
	 * threads that both saw null from each building one.
	 */
	public static a_2 a() {
		if (i_2 == null)
			synchronized(a_2.class) {
			if (i_2 == null)
				i_2 = new a_2();
			}
		return i_2;
	}
	
	private j l = new e(this);  
	
	private p m = new f(this);
	private o n_2 = new g(this);

	  
	/**
	 * Starts the image fetch on a new thread, sized from the l and m values of i.a().b(), and
	 * returns without waiting for it.
	 */
	public static void a(Context pContext) {
		com.purplebrain.adbuddiz.sdk.e.b configuration = i.a().b();
		int imageDesiredWidth = configuration.l;
		int imageDesiredHeight = configuration.m;

		com.purplebrain.adbuddiz.sdk.h.b.d imageFetcher = new com.purplebrain.adbuddiz.sdk.h.b.d(pContext, imageDesiredWidth, imageDesiredHeight);
		Thread t = new Thread(new com.purplebrain.adbuddiz.sdk.h.b.e(imageFetcher));
		t.start();

	}
	
	/**
	 * An ad counts as live only inside [g(), g()+h()] on the h.f clock, both ends inclusive, and
	 * null counts as expired. Example: with g()=1000 and h()=500, now=1200 gives false, while
	 * now=1600 or now=900 gives true.
	 */
	public static boolean a(com.purplebrain.adbuddiz.sdk.e.a.a_2 pAd) {
		boolean expired = true;
		if (pAd != null) {
			long now = com.purplebrain.adbuddiz.sdk.h.f.a().getTime();
			if (pAd.g() <= now && (pAd.g() + pAd.h()) >= now)
				expired = false;
		}
		return expired;
	}
	
	/**
	 * Reads ABZ_next.abz, passes the text through h.d.b and parses it as JSON. A null read or a
	 * b.d failure gives null, but malformed JSON throws JSONException.
	 */
	public static com.purplebrain.adbuddiz.sdk.e.a.a_2 b(Context pContext) throws JSONException {
		com.purplebrain.adbuddiz.sdk.e.a.a_2 nextAd = null;
		String result=q.a(pContext, "ABZ_next.abz");
		if (result!=null) {
			try {
				String stringAd=com.purplebrain.adbuddiz.sdk.h.d.b(result);				
				JSONObject adJson=new JSONObject(stringAd);				 
				nextAd=com.purplebrain.adbuddiz.sdk.e.a.a_2.a(adJson);
			} catch (com.purplebrain.adbuddiz.sdk.b.d e) {
				nextAd=null;
			}
		}
		return nextAd;
	}



	/**
	 * Writing counterpart of b(Context): the ad's JSON goes through h.d.c and into ABZ_next.abz.
	 */
	static void b(Context pContext, com.purplebrain.adbuddiz.sdk.e.a.a_2 pAd) throws JSONException {
		String stringAd=pAd.a().toString();
		String encryptedStringAd=com.purplebrain.adbuddiz.sdk.h.d.c(stringAd);
		q.a(pContext, "ABZ_next.abz",encryptedStringAd);
	}



	/**
	 * Null never passes; otherwise the ad's c() is checked against the filters h.a.d.a() returns
	 * at call time.
	 */
	public static boolean b(com.purplebrain.adbuddiz.sdk.e.a.a_2 pAd) {
		com.purplebrain.adbuddiz.sdk.e.f currentFilters = com.purplebrain.adbuddiz.sdk.h.a.d.a();
		return pAd == null ? false : pAd.c().a(currentFilters);
	}	
	 
	/**
	 * Same as b(Context), but reads ABZ_prev.abz, the file that d(pAd) writes.
	 */
	public static com.purplebrain.adbuddiz.sdk.e.a.a_2 c(Context pContext) throws JSONException {
		com.purplebrain.adbuddiz.sdk.e.a.a_2 nextAd = null;
		String result=q.a(pContext, "ABZ_prev.abz");
		if (result!=null) {
			try {
				String stringAd=com.purplebrain.adbuddiz.sdk.h.d.b(result);
				JSONObject adJson=new JSONObject(stringAd);				 
				nextAd=com.purplebrain.adbuddiz.sdk.e.a.a_2.a(adJson);
			} catch (com.purplebrain.adbuddiz.sdk.b.d e) {
				nextAd=null;
			}
		}
		return nextAd;
	}

	/**
	 * Clears f_3 without taking lock e, so the next e() may build a fresh request.
	 */
	static com.purplebrain.adbuddiz.sdk.g.h access$3200(a_2 pManager) {
		pManager.f_3 = null;
		return null;
	}

	// only ADBUDDIZ ads are checked against the context; all other types give false
	static boolean access$3400(com.purplebrain.adbuddiz.sdk.e.a.a_2 pAd) {
		boolean result;
		if (pAd.e() != com.purplebrain.adbuddiz.sdk.e.a.h.ADBUDDIZ) {
			result = false;
		} else {
			String value = ((com.purplebrain.adbuddiz.sdk.e.a.c) pAd).f_3;
			result = com.purplebrain.adbuddiz.sdk.h.a.n.a(AdBuddiz.getContext(), value);
		}
		return result;
	}
	 
	/**
	 * The checks run in this order and each failure throws: b unset gives b.g; g set starts a
	 * fetch and gives b.l; no next ad or an expired one starts a fetch and gives b.m; an ad that
	 * fails f().d against the current filters gives b.m with no fetch.
	 */
	final public com.purplebrain.adbuddiz.sdk.e.a.a_2 b() throws com.purplebrain.adbuddiz.sdk.b.g,
			com.purplebrain.adbuddiz.sdk.b.l, com.purplebrain.adbuddiz.sdk.b.m {
		if (!b)
			throw new com.purplebrain.adbuddiz.sdk.b.g();
        if (g) {
            e();
            throw new com.purplebrain.adbuddiz.sdk.b.l();
        }

        
        if (d_3 == null || a(d_3)) {
        	e();
        	throw new com.purplebrain.adbuddiz.sdk.b.m();
        }

        
        com.purplebrain.adbuddiz.sdk.e.a.a_2 lNextAd = d_3;
        com.purplebrain.adbuddiz.sdk.e.f filters = com.purplebrain.adbuddiz.sdk.h.a.d.a();
        if (!lNextAd.f().d.a(lNextAd, filters))
        	throw new com.purplebrain.adbuddiz.sdk.b.m();
        return lNextAd;
	}
	 
	 
	 /**
	  * d() must run first, so that the shown ad is in c and d_3 is empty before e() starts the
	  * replacement request.
	  */
	 final public void c() {
		 d();
		 e(); 
	 }

    /**
     * A null ad deletes ABZ_next.abz instead of writing it. If serialization fails, both the field
     * and the file are cleared, so neither one keeps the ad.
     */
    final public void c(com.purplebrain.adbuddiz.sdk.e.a.a_2 pAd) {
        try {
            d_3 = pAd;
            if (pAd != null) 
                b(AdBuddiz.getContext(), pAd);
            else
            	AdBuddiz.getContext().deleteFile("ABZ_next.abz");
        } catch (JSONException ex) {
            // the ad could not be serialized: drop it and its saved copy
            d_3 = null;
            AdBuddiz.getContext().deleteFile("ABZ_next.abz");
            s.a("ABAdManager.setNextAdToShowAndSaveOnDisk() Exception :", ex);
        }
    }
    
    
    
    /**
     * The old values are captured first because c and d_3 change below, and the thread gets the
     * captured ones. Example: c=A and d_3=B starts m with (A, B), then leaves c=B, d_3=null and B
     * saved in ABZ_prev.abz. When c is null or equals d_3, no thread starts.
     */
    final public void d() {
    	 k lDispatcher = a;
    	 com.purplebrain.adbuddiz.sdk.e.a.a_2 lLastDismissedAd = c;
    	 com.purplebrain.adbuddiz.sdk.e.a.a_2 oldNextAd = d_3;
    	 if (lLastDismissedAd != null && !lLastDismissedAd.equals(oldNextAd)) {
    	 	Thread t = new Thread(new m(lDispatcher, lLastDismissedAd, oldNextAd));
    		t.start();
    	 }
         c = d_3;

         c((com.purplebrain.adbuddiz.sdk.e.a.a_2) null);
         d(c);
     }
	 
	 
	 final public void d(com.purplebrain.adbuddiz.sdk.e.a.a_2 pAd) {
		 try {
			 c = pAd;
			 if (pAd != null) {
				 String stringAd = pAd.a().toString();
				 String encryptedAd = com.purplebrain.adbuddiz.sdk.h.d.c(stringAd);
				 Context context = AdBuddiz.getContext();
				 q.a(context, "ABZ_prev.abz", encryptedAd);
			 } else
				 AdBuddiz.getContext().deleteFile("ABZ_prev.abz");
        } catch (JSONException ex) {
            // the ad could not be serialized: drop it and its saved copy
        	 c = null;
        	 AdBuddiz.getContext().deleteFile("ABZ_prev.abz");
            s.a("ABAdManager.setLastDismissedAdAndSaveOnDisk() Exception :", ex);
        }
	 }
	 
	 /**
	  * Does nothing unless, under lock e, f_3 is null, f_3.a() is true or f_3.a_3 has reached 4;
	  * only then is a new request built.
	  */
	 final public void e() {
		 t blocker = t.a();
		 // while blocked, skip if the last fetch started less than t.e() ms ago
		 if(g) {
			 boolean reallyBlocked = (blocker.d != null && ((System.currentTimeMillis() - blocker.d) < t.e()));
			 if (reallyBlocked) {
				 return;
			 }
		 }
		 
		 
		 com.purplebrain.adbuddiz.sdk.g.h currentHRequest = null;
		 
		 synchronized (e) {
			 if (f_3 == null || f_3.a() || f_3.a_3 >= 4) {
				 try {
					 i configurationProvider = i.a(); 
					 // Runs before any state changes. If it throws b.g or b.f, l is registered
					 // through i.a().a(l) and no request starts; b.e is ignored.
					 configurationProvider.c();
					 
					 // A next ad that was never shown is moved into c before the new request, just
					 // as c() does it.
					 if (d_3 != null)
						 d();
					 
					 // This stamp is set only after c() succeeds, so the blocked-time check above
					 // measures from the last request that actually started.
					 blocker.d = System.currentTimeMillis();
					 
					 // The previous request gets f() before f_3 is replaced.
					 if (f_3 != null)
						 f_3.f();
					 
					 currentHRequest = new com.purplebrain.adbuddiz.sdk.g.h();
					 currentHRequest.c_4 = k;
					 currentHRequest.a(j);
					 currentHRequest.e();
					 f_3 = currentHRequest;
				} catch(com.purplebrain.adbuddiz.sdk.b.g e) {
					i.a().a(l);
				} catch (com.purplebrain.adbuddiz.sdk.b.f e) {
					i.a().a(l);
				} catch (com.purplebrain.adbuddiz.sdk.b.e e) {
				}
			 }
		 }
		 
	 }		
}
