/*
 * Rewrites, in place, the 32-bit operands that follow E8/E9 bytes by subtracting the stream
 * position. State is kept across calls, so a stream must be fed in order in consecutive buffers.
 * prevMask records which of the last three bytes were E8/E9 candidates. position starts at 5 and
 * grows by the number of bytes processed.
 */
package filter;

/**
 * x86 branch filter.
 */
public final class X86BranchFilter implements BranchFilter
{

    public int prevMask = 0;
    public int position = 5;
    
    public static final boolean[] validNextMask = new boolean[]{true,true,true,false,true,false,false,false};
    public static final int maskShift[] =  new int[]{0,1,2,2,3,3,3,3};


    @Override
    public final int filter(int offset, int length, byte[] data)
    {
		int prevIt = offset - 1;
		int prevMask = this.prevMask;
		
		// The last 4 bytes are never examined, so an operand always fits. The return value gives
		// the number of bytes consumed, and the caller must pass the rest again together with more
		// data.
		int end = (offset+length) - 5;
		int i;
		for (i = offset; i <= end; i++)
		{
			int b = data[i] & 0xFF;
			if ((b & 0xFE) == 0xE8)
			{
				if (((i-prevIt) & ~3) != 0)
				{
					prevMask = 0;
				}
				else
				{
					prevMask = ((prevMask) << ((i-prevIt - 1) & 31)) & 7;
					if (prevMask != 0)
					{
						if (!validNextMask[prevMask])
						{
							prevIt = i;
							prevMask = (prevMask << 1) | 1;
							continue;
						}
						else
						{
							b = data[i + 4 - maskShift[prevMask]] & 0xff; 
							if ((b == 0) || (b == 0xFF))
							{
								prevMask = (prevMask << 1) | 1;
								prevIt = i;
								continue;
							}
						}
					}
				}
				
				// convert e8 to jump offset
				int i2 = i + 4;
				b = data[i2] & 0xFF;
				if ((b == 0) || (b == 0xFF))
				{
					// pack the 4 address bytes
					int _0_1_2_3_j32 = (data[i+1] & 0xFF) | ((data[i+2] & 0xFF) << 8) | ((data[i+3] & 0xFF) << 16);
					_0_1_2_3_j32 = ((b) << 24) | _0_1_2_3_j32;
					
					while (true)
					{
						// Example: on a first call with offset 0, an E8 at i 0 followed by operand
						// bytes 05 01 00 00 gives 0x105 - 5 = 0x100.
						_0_1_2_3_j32 = _0_1_2_3_j32 - (this.position + i - offset);
						if (prevMask != 0)
						{
							int shift = maskShift[prevMask]*8 /* 0, 8, 16, 24 */;
							b = (byte)(_0_1_2_3_j32 >>> (24 - shift)) & 0xFF;
							if ((b == 0) || (b == 0xff))
							{
								_0_1_2_3_j32 = _0_1_2_3_j32 ^ ((1 << (32 - shift)) - 1);
								continue;
							}
						}
						break;
					}

					data[i+1] = (byte) _0_1_2_3_j32;
					data[i+2] = (byte) (_0_1_2_3_j32 >>> 8);
					data[i+3] = (byte) (_0_1_2_3_j32 >>> 16);
					// The top byte is rebuilt from bit 24 alone: 0x00 when that bit is clear, 0xFF
					// when it is set.
					data[i2] = ((byte) ~(((_0_1_2_3_j32 >>> 24) & 1) - 1));
					
					prevIt = i;
					i = i2;
				}
				else
				{
					prevMask = (prevMask << 1) | 1;
					prevIt = i;
				}
			}
		}
		
		if (((i-prevIt) & ~3) != 0)
		{
			prevMask = 0;
		}
		else
		{
			prevMask = (prevMask) << ((i-prevIt - 1) & 31);
		}

		this.prevMask = prevMask;

		int processed = i - offset;
		this.position += processed;
		return processed;
    }
}
