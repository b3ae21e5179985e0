/*
 * Observers that a CommonObservable notifies through update, which passes itself and a result
 * object so an observer can detach itself during the call. Most nested observers wrap a Runnable
 * in a WeakReference and run it on every notification. Once the Runnable has been garbage
 * collected, the observer removes itself instead of running it. WeiXinResultObserver differs: it
 * keeps its listener strongly, forwards the result as a boolean, and always detaches after its
 * first notification.
 */
package cn.prisatro.yopper.utils;

import java.lang.ref.WeakReference;

public class CommonObserver {

	public static class AnimStartObserver extends CommonObserver {

		/**
		 * Held weakly, so this observer does not keep the Runnable alive. The registering code
		 * must keep its own strong reference, for example in a field. Otherwise a Runnable passed
		 * inline can be collected, and the observer then drops out without ever running it.
		 */
		private WeakReference<Runnable> reference;

		public AnimStartObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				// A cleared reference means the owner of the Runnable is gone, so the observer
				// unregisters rather than staying in the observable's list forever.
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					// Runs on every notification until collected, so the Runnable may fire many
					// times.
					runner.run();
				}
			}
		}
	}
	
	/**
	 * Same weak-reference lifecycle as AnimStartObserver: run while reachable, self-remove once
	 * collected.
	 */
	public static class AnimGoBackObserver extends CommonObserver {

		private WeakReference<Runnable> reference;

		public AnimGoBackObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					runner.run();
				}
			}
		}
	}
	/**
	 * Same weak-reference lifecycle as AnimStartObserver.
	 */
	public static class WeiXinObserver extends CommonObserver {

		private WeakReference<Runnable> reference;

		public WeiXinObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					runner.run();
				}
			}
		}
	}
	public static class WeiXinResultObserver extends CommonObserver {
		
		/**
		 * Unlike the sibling observers, this listener is held by a strong reference.
		 */
		private WeiXinResultListener listener;
		
		public WeiXinResultObserver(WeiXinResultListener listener) {
			this.listener=listener;
		}
		
		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (listener == null) {
				commonObservable.deleteObserver(this);
			} else {
				// The result is cast to Boolean and unboxed. A non-Boolean result throws
				// ClassCastException, and a null result throws NullPointerException.
				listener.onComplete((Boolean)result);
				// Removal follows delivery, so this observer is one-shot and must be registered
				// again for each later result.
				commonObservable.deleteObserver(this);
			}
		}
		
		public interface WeiXinResultListener{
			public void onComplete(boolean result);
		}
	}

	/**
	 * Same weak-reference lifecycle as AnimStartObserver.
	 */
	public static class NewVersionObserver extends CommonObserver {

		private WeakReference<Runnable> reference;

		public NewVersionObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					runner.run();
				}
			}
		}
	}
	
	/**
	 * Same weak-reference lifecycle as AnimStartObserver.
	 */
	public static class MessageDeleteObserver extends CommonObserver {

		private WeakReference<Runnable> reference;

		public MessageDeleteObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					runner.run();
				}
			}
		}
	}

	/**
	 * Same weak-reference lifecycle as AnimStartObserver.
	 */
	public static class SetMessageNumObserver extends CommonObserver {

		private WeakReference<Runnable> reference;

		public SetMessageNumObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					runner.run();
				}
			}
		}
	}

	/**
	 * Same weak-reference lifecycle as AnimStartObserver.
	 */
	public static class GPSObserver extends CommonObserver {

		private WeakReference<Runnable> reference;

		public GPSObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					runner.run();
				}
			}
		}
	}
	/**
	 * Same weak-reference lifecycle as AnimStartObserver.
	 */
	public static class DeleteStrangeMessageObserver extends CommonObserver {

		private WeakReference<Runnable> reference;

		public DeleteStrangeMessageObserver(Runnable runner) {
			reference = new WeakReference<Runnable>(runner);
		}

		@Override
		public void update(CommonObservable commonObservable, Object result) {
			if (reference == null) {
				commonObservable.deleteObserver(this);
			} else {
				Runnable runner = reference.get();
				if (runner == null) {
					commonObservable.deleteObserver(this);
				} else {
					runner.run();
				}
			}
		}
	}

	/**
	 * No-op default; each nested observer overrides it.
	 */
	public void update(CommonObservable commonObservable, Object result) {
	}
}
