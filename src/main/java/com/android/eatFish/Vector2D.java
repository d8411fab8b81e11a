/*
 * Holds a 2D float vector whose operations write into a caller-supplied result and return it,
 * leaving the receiver unchanged unless it is passed as the result.
 */
package com.android.eatFish;

public class Vector2D {

	public float m_x;
	public float m_y;

	public Vector2D() {
		m_x = 0.0f;
		m_y = 0.0f;
	}

	public Vector2D(float x, float y) {
		m_x = x;
		m_y = y;
	}

	public float DotX(Vector2D other) {
		return (m_x * other.m_x + m_y * other.m_y);
	}

	public Vector2D multiply(Vector2D result, float s) {
		result.m_x = m_x * s;
		result.m_y = m_y * s;
		return result;
	}

	/**
	 * A zero-length vector leaves result untouched; otherwise (3, 4) has length 5 and gives (0.6,
	 * 0.8).
	 */
	public Vector2D Nomalize(Vector2D result) {
		float N = length();
		if (N != 0) {
			result.m_x = m_x / N;
			result.m_y = m_y / N;
		}
		return result;
	}

	public float length() {
		return (float) Math.sqrt(m_x * m_x + m_y * m_y);
	}

	public Vector2D add(Vector2D result, Vector2D other) {
		result.m_x = m_x + other.m_x;
		result.m_y = m_y + other.m_y;
		return result;
	}

	public Vector2D sub(Vector2D result, Vector2D other) {
		result.m_x = m_x - other.m_x;
		result.m_y = m_y - other.m_y;
		return result;
	}

	public Vector2D div(Vector2D result, float k) {
		result.m_x = m_x / k;
		result.m_y = m_y / k;
		return result;
	}
}
